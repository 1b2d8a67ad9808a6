/*
 * Shows a dialog card for the current room's host, built from the shared RoomModel room record and
 * completed by data that the presenter fetches. initView hides the main card, asks the presenter
 * for host info and guard info, then fills basic fields at once from the room record. updateInfo,
 * updateUserInfo and changeFansText are the update paths that fill the rest of the card. While the
 * host is live, a repeating timer task keyed "livetime" posts to a main-thread Handler once per
 * second to advance the live-duration counter. That task is removed when the view is destroyed.
 */
package com.selviren.liveroom.module.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.SportVipInfoRecord;
import com.selviren.liveroom.record.TaskMedalRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.PrettyNumView;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog opens with only the loading view visible; cardMain appears once updateInfo runs, even
 * when its record is null.
 */
public class RoomHostCardFragDialog extends BaseMvpDialogFragment<RoomHostCardFragPresenter> {
    private TextView textName, textSub, textNum, textGuard, textAddress, devicePhone,textDesc;
    private SimpleDraweeView userAvator;
    private ImageView userGradeImg, imgCertify;
    private View imgLoad;
    private LinearLayout cardContainer;
    /**
     * Host user id copied from the room record in fillData; it stays 0 if no room record exists,
     * and the self-view checks compare it as a string with the logged-in uid.
     */
    private int userId;
    private boolean isPk;
    private ImageView imgReport, guardImg, medalImg, imgGrade, imgSex, imgNoble;
    private Button attentionHost, privateChat, sendGift;
    private TextView textUid, textTime, liveState, userSpace, familyName,textRoomId;
    private SimpleDraweeView imgVip;
    private CardMedalView cardMedalView;
    private PrettyNumView prettyNumView;
    private ImageView imgSportVip;
    private View bottomLine, checkInView,cardMain;
    private TextView textCheck, intimacy, textAddIntimacy,textTitle;
    private boolean fullScreen;
    private String fansStr, subsStr;
    private boolean isAttention;
    /**
     * Read from the arguments with a default of true, and only consulted when the viewer is the
     * host.
     */
    private boolean showSendGift;//是否显示送出礼物按钮
    /******
     * 直播时长相关
     *****/
    private Long time;
    /**
     * Because handleTime divides this by 1000 before adding it to the current time, it is treated
     * as milliseconds.
     */
    private long serverDiffTime;//当前时间与服务器时间差

    private UserGuardInfoRecord userGuardInfoRecord;

    /**
     * Runs on the main thread, so the timer task can only post message 0 here rather than touch
     * textTime itself; each message shows the current count and then adds one second.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                textTime.setText(FormatUtil.showTime(time));
                time++;
            }
        }

        ;
    };
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            //全屏模式
            fullScreen = getArguments().getBoolean("fullScreen");
            isPk = getArguments().getBoolean("isPk", false);
            showSendGift = getArguments().getBoolean("showSendGift", true);

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Window features must be requested before content is added, which is why this runs before
        // the layout is inflated and returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getDialog().setCanceledOnTouchOutside(true);//点击外部消失
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除默认背景

        View view = inflater.inflate(R.layout.frag_host_card, null);
        imgLoad = view.findViewById(R.id.linear_load);
        cardMain=view.findViewById(R.id.card_main);
        //获取空间
        imgReport = (ImageView) view.findViewById(R.id.iv_report);
        imgGrade = (ImageView) view.findViewById(R.id.host_grade);
        userAvator = (SimpleDraweeView) view.findViewById(R.id.iv_user_header);
        textName = (TextView) view.findViewById(R.id.tv_user_name);
        textTitle=(TextView)view.findViewById(R.id.tv_title);
        textSub = (TextView) view.findViewById(R.id.tv_sub_info);
        textNum = (TextView) view.findViewById(R.id.tv_subnum);
        privateChat = (Button) view.findViewById(R.id.btn_im);
        attentionHost = (Button) view.findViewById(R.id.btn_host_attention);
        sendGift = (Button) view.findViewById(R.id.btn_send_gift);
        textGuard = (TextView) view.findViewById(R.id.room_card_guard);
        textUid = (TextView) view.findViewById(R.id.tv_host_uid);
        textTime = (TextView) view.findViewById(R.id.tv_zhibo_time);
        textAddress = (TextView) view.findViewById(R.id.tv_zhibo_location);
        devicePhone = (TextView) view.findViewById(R.id.tv_zhibo_phone);
        liveState = (TextView) view.findViewById(R.id.tv_living);
        imgSex = (ImageView) view.findViewById(R.id.img_sex);
        imgVip = (SimpleDraweeView) view.findViewById(R.id.host_vip);
        imgSportVip = (ImageView) view.findViewById(R.id.host_sportVip);
        bottomLine = view.findViewById(R.id.host_bottom_line);
        userSpace = (TextView) view.findViewById(R.id.btn_host_space);
        imgCertify = (ImageView) view.findViewById(R.id.host_certify);
        textRoomId=(TextView)view.findViewById(R.id.tv_host_roomid);

        checkInView = view.findViewById(R.id.host_checkin);
        textCheck = (TextView) view.findViewById(R.id.text_checkin);
        intimacy = (TextView) view.findViewById(R.id.intimate_value);
        textAddIntimacy = (TextView) view.findViewById(R.id.intimate_anim_view);
        familyName = (TextView) view.findViewById(R.id.card_family);
        guardImg = (ImageView) view.findViewById(R.id.host_guard);
        medalImg = (ImageView) view.findViewById(R.id.host_medal);
        userGradeImg = (ImageView) view.findViewById(R.id.user_grade);
        prettyNumView = (PrettyNumView) view.findViewById(R.id.host_pretty);
        cardMedalView = new CardMedalView(getContext());
        cardContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        imgNoble = (ImageView)view.findViewById(R.id.user_noble);
        // Kept hidden so the loading view shows until updateInfo fills the card from the
        // presenter's response.
        cardMain.setVisibility(View.GONE);
        //请求
        presenter().requestHostInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId(),
                RoomModel.getInstance().getRoomInfoRecord().getUserId());
        fillData();

        return view;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(attentionHost, "attention");
        addOnClickListener(privateChat, "private_chat");
        addOnClickListener(sendGift, "gift");
        addOnClickListener(textGuard, "openguard");
        addOnClickListener(imgReport, "report");
        addOnClickListener(userSpace, "userSpace");
        addOnClickListener(checkInView, "checkIn");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            //设置它的宽高为 取屏幕宽高中的短的为参数
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // The width is based on the shorter screen side so the card keeps the same size in
            // both orientations; for example, on a 1080x2340 screen, min is 1080 and the width
            // becomes 972 pixels.
            int minWidth = Math.min(width, height);
            params.width = (int) (minWidth * 0.9);
            getDialog().getWindow().setAttributes(params);
        }

    }


    /**
     * Fills what the room record already holds and starts the guard-info request, whose result
     * arrives through updateUserInfo.
     */
    private void fillData() {

        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            final RoomInfoRecord roomInfoRecord = RoomModel.getInstance().getRoomInfoRecord();
            presenter().requestUserGuardInfo(roomInfoRecord.getRoomId());
            userId = roomInfoRecord.getUserId();
            // When the host is offline the duration is fixed at zero and no timer starts; when
            // live, the server time difference must be read before handleTime uses it.
            if (!roomInfoRecord.isLive()) {
                liveState.setText("暂未开播");
                textTime.setText("00:00:00");
                devicePhone.setVisibility(View.GONE);
            } else {
                devicePhone.setVisibility(View.VISIBLE);
                serverDiffTime = YoyoExt.getInstance().getYoyoAgent().getTimeDiff();
                handleTime(roomInfoRecord.getBeginTime());
            }
            // The viewer is the host, so actions aimed at another user are hidden; send gift stays
            // visible unless the caller turned it off.
            if (YoyoExt.getInstance().getUserModel() != null && (userId + "").equals(YoyoExt.getInstance().getUserModel().getUid())) {
                privateChat.setVisibility(View.GONE);
                attentionHost.setVisibility(View.GONE);
                imgReport.setVisibility(View.GONE);
                textGuard.setVisibility(View.GONE);
                userSpace.setVisibility(View.GONE);
                if (!showSendGift) sendGift.setVisibility(View.GONE);
            }
            // PK mode hides the guard button whether or not the viewer is the host.
            if(isPk){
                textGuard.setVisibility(View.GONE);
            }

            // The empty-string prefix turns a null name into the text "null" instead of passing
            // null to fromHtml.
            textName.setText(Html.fromHtml(String.valueOf("" + roomInfoRecord.getUserName())));
            ViewUtil.reSizeImageViewWithFixedHeight(imgGrade,
                    GradeTool.getAnchorIcon(getActivity(), roomInfoRecord.getGrade(), 0));
            imgGrade.setVisibility(View.VISIBLE);
            textUid.setText(Html.fromHtml(String.valueOf("龙珠号:" + userId)));
            textRoomId.setText(Html.fromHtml(String.valueOf("房间号:" + roomInfoRecord.getDomain())));
            textTitle.setText(Html.fromHtml(String.valueOf(""+roomInfoRecord.getTitle())));
            // An empty or null address is replaced with a fixed placeholder text.
            textAddress.setText(TextUtils.isEmpty(roomInfoRecord.getAddress()) ? "那美克星" : roomInfoRecord.getAddress());
            devicePhone.setText(roomInfoRecord.getModel());
        }
    }

    /**
     * Only the intimacy count is toggled; the check-in container's own visibility is set in
     * updateInfo.
     */
    public void changeCheckView(boolean enable) {

        if (enable) {
            intimacy.setVisibility(View.VISIBLE);
        } else {
            intimacy.setVisibility(View.GONE);
        }
    }

    /**
     * 处理主播开播持续时间
     */
    private void handleTime(String beginTime) {
        // An empty or null begin time leaves time unset and starts no timer, so the duration label
        // keeps its layout text.
        if (!TextUtils.isEmpty(beginTime)) {
            // Characters 6 through 18 (13 characters) are parsed as a millisecond timestamp and
            // divided by 1000. For example, digits 1000000000000 give a start of 1000000000
            // seconds, and a corrected current time of 1000003600 gives 3600. A shorter string
            // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            time = TimeUtil.getCurrTime() + serverDiffTime / 1000 - Long.parseLong(beginTime.substring(6, 19)) / 1000;
            // Clock skew can put the start after the corrected current time; the count is clamped
            // so it never shows a negative duration.
            if (time < 0) time = 0L;
            // Starts with no delay and repeats every 1000 ms under the key "livetime", the same
            // key release uses to remove it.
            TimerManage.getInstance().addTask("livetime", new BaseTimerTask() {
                @Override
                protected void run() {
                    handler.sendEmptyMessage(0);
                    completeOnce();
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    /**
     * Resets the counter and removes the timer by its key so no more ticks are posted after the
     * view is gone.
     */
    private void release() {
        time = 0L;
        //计时任务销毁
        TimerManage.getInstance().removeTask("livetime");
    }

    /**
     * State 0 means not following, 1 following and 2 mutual follow. Any nonzero state counts as
     * following, so an unknown value such as 3 sets isAttention to true but leaves the button
     * unchanged.
     */
    protected void changeAttentionText(int state) {
        isAttention = state != 0;
        switch (state) {
            case 0:
                attentionHost.setBackground(getResources().getDrawable(R.drawable.selector_attention));
                attentionHost.setText("关注TA");
                break;
            case 1:
                attentionHost.setBackground(getResources().getDrawable(R.drawable.shape_host_attentioned));
                attentionHost.setText("已关注");
                break;
            case 2:
                attentionHost.setBackground(getResources().getDrawable(R.drawable.shape_host_attentioned));
                attentionHost.setText("互相关注");
                break;
        }
    }

    protected void changeFansText(int state) {
        fansStr = "粉丝：" + state;
        SpannableString str = new SpannableString(fansStr);
        // Index 3 skips the three-character label prefix, so only the count is colored; for state
        // 25, the span covers "25".
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.group_progress)), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textNum.setText(str);
        builder.clear();
    }

    public int getUserId() {
        return userId;
    }

    public void publicChat() {
        // Only warns when the host is offline; nothing else happens when live.
        if (!RoomModel.getInstance().getRoomInfoRecord().isLive()) {
            ToastUtil.showToast(getActivity(), "主播未开播", Toast.LENGTH_SHORT);
        }
    }

    public void privateChat() {
        if (!RoomModel.getInstance().getRoomInfoRecord().isLive()) {
            ToastUtil.showToast(getActivity(), "主播未开播", Toast.LENGTH_SHORT);
        }
    }

    public void sendGift() {

    }

    public void openGuard() {
        // The dialog is dismissed before navigating so it does not stay over the guard screen; if
        // either the agent or the room record is missing, nothing happens and the dialog stays
        // open.
        if (YoyoExt.getInstance().getYoyoAgent() != null && RoomModel.getInstance().getRoomInfoRecord() != null) {
            dismiss();
            YoyoExt.getInstance().getYoyoAgent().gotoGuard(getContext(), RoomModel.getInstance().getRoomInfoRecord());
        }
    }

    public void report() {
        // Reporting first goes through the login check and does nothing if that check fails.
        if (ViewUtil.isLogin(getActivity())) {
            if (YoyoExt.getInstance().getYoyoAgent() != null && RoomModel.getInstance().getRoomInfoRecord() != null) {
                YoyoExt.getInstance().getYoyoAgent().gotoReport(getActivity(), RoomModel.getInstance().getRoomInfoRecord().getRoomId());
            }
        }
    }

    public boolean isAttention() {
        return isAttention;
    }

    /**
     * A null record leaves the guard button text unchanged; otherwise the text depends on whether
     * the viewer's guard has expired.
     */
    public void updateUserInfo(UserGuardInfoRecord userGuardInfoRecord) {
        if (userGuardInfoRecord != null) {
            this.userGuardInfoRecord = userGuardInfoRecord;
            textGuard.setText(this.userGuardInfoRecord.isIsExpired() ? "为Ta开通守护" : "守护续费");
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Entry point for the presenter's host-card response; the card becomes visible and the loader
     * hidden even when infoRecord is null.
     */
    public void updateInfo(UserCardInfoRecord infoRecord) {
        cardMain.setVisibility(View.VISIBLE);
        imgLoad.setVisibility(View.GONE);
        if (infoRecord != null) {
            if (infoRecord.getUser() != null) {
                ImageLoader.getInstance().showStaticImage(userAvator, infoRecord.getUser().getAvatar());
                ViewUtil.reSizeImageViewWithFixedHeight(userGradeImg,
                        GradeTool.getUserIcon(getContext(), infoRecord.getUser().getNewGrade(), 0));
                userGradeImg.setVisibility(View.VISIBLE);
            }
            int nobleLevel = infoRecord.getNobleLevel();
            // Only levels 1 to 7 get an icon; 0, negative values and 8 or more hide it.
            if(nobleLevel > 0 && nobleLevel < 8) {
                imgNoble.setImageResource(ConfigModel.getInstance().getNobleIconResIdForCard(nobleLevel));
                imgNoble.setVisibility(View.VISIBLE);
            } else {
                imgNoble.setVisibility(View.GONE);
            }
            imgCertify.setVisibility(infoRecord.isSignRoom() ? View.VISIBLE : View.GONE);
            // The check-in button is hidden when the logged-in viewer is the host; for anyone else
            // it shows only for signed rooms.
            if (YoyoExt.getInstance().getUserModel() != null && YoyoExt.getInstance().getUserModel().isLogin()
                    && (userId + "").equals(YoyoExt.getInstance().getUserModel().getUid())) {
                checkInView.setVisibility(View.GONE);
            } else {
                if (infoRecord.isSignRoom()) checkInView.setVisibility(View.VISIBLE);
                else checkInView.setVisibility(View.GONE);
            }
            changeAttentionText(infoRecord.getFollowStatus());
            // With no user object the sex is treated as 0, which hides the icon; 1 and 2 select
            // the two gender icons.
            int sex = infoRecord.getUser() != null ? infoRecord.getUser().getSex() : 0;
            if (sex == 1) {
                imgSex.setImageResource(R.mipmap.ic_user_xingbie_nv);
            } else if (sex == 2) {
                imgSex.setImageResource(R.mipmap.ic_user_xingbie_nan);
            } else {
                imgSex.setVisibility(View.GONE);
            }
            // These plain strings overwrite the colored fans text that changeFansText sets, so
            // whichever runs last decides what textNum shows.
            subsStr = "关注 " + infoRecord.getFollowInfo().getFollowsCount();
            fansStr = "粉丝 " + infoRecord.getFollowInfo().getFansCount();

            textSub.setText(subsStr);
            textNum.setText(fansStr);
            String imgUrlSub = ConfigModel.getInstance().getVipIconUrl(infoRecord.getVipType());
            // The VIP icon is only ever shown here; an empty URL leaves it as the layout left it.
            if (!TextUtils.isEmpty(imgUrlSub)) {
                imgVip.setVisibility(View.VISIBLE);
                imgVip.setImageURI(imgUrlSub);
            }
            SportVipInfoRecord sportVipInfoRecord = infoRecord.getSportVipInfo();
            // Type 1 shows the colored sports VIP badge; any other type or a missing record shows
            // the gray one.
            if (sportVipInfoRecord != null && sportVipInfoRecord.getType() == 1) {

                ViewUtil.reSizeImageViewWithFixedHeight(imgSportVip,
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_sportsvip));
            } else {
                ViewUtil.reSizeImageViewWithFixedHeight(imgSportVip,
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_sportsvip_gray));
            }


            // With no guard object, guardImg is left as it was; with one, types 1 and 2 pick a
            // silver or gold icon with a yearly variant, and other types hide it.
            if (infoRecord.getGuard() != null) {
                //开通守护 哪一级别的显示等级
                UserCardInfoRecord.CardGuard cardGuard = infoRecord.getGuard();
                switch (cardGuard.getType()) {
                    case 1:

                        //白银守护
                        if (cardGuard.isIsYearGuard()) {

                            ViewUtil.reSizeImageViewWithFixedHeight(guardImg,
                                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_silver_year));

                        } else {

                            ViewUtil.reSizeImageViewWithFixedHeight(guardImg,
                                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_silver));

                        }
                        guardImg.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        //黄金守护
                        if (cardGuard.isIsYearGuard()) {

                            ViewUtil.reSizeImageViewWithFixedHeight(guardImg,
                                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gold_year));

                        } else {
                            ViewUtil.reSizeImageViewWithFixedHeight(guardImg,
                                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gold));
                        }
                        guardImg.setVisibility(View.VISIBLE);
                        break;
                    default:
                        guardImg.setVisibility(View.GONE);
                        break;
                }
            }

            //勋章
            if (infoRecord.getMedal() != null) {
                // The medal view is built in code and never attached, so it is drawn to a bitmap
                // and that image is shown; the level string must parse as an integer or this
                // throws NumberFormatException.
                cardMedalView.setMedalText(infoRecord.getMedal().getName());
                cardMedalView.setMedalResource(Integer.parseInt(infoRecord.getMedal().getLevel()));
                Bitmap screenBitmap = ViewUtil.getViewBitmap(cardMedalView);
                // A null or recycled bitmap cannot be shown, so the medal slot is hidden instead.
                if (screenBitmap != null && !screenBitmap.isRecycled()) {
                    medalImg.setImageBitmap(screenBitmap);
                    medalImg.setVisibility(View.VISIBLE);
                } else {
                    medalImg.setVisibility(View.GONE);
                }
            }

            //家族徽章
            if (infoRecord.getFamily() != null && !TextUtils.isEmpty(infoRecord.getFamily().getBadge())) {
                familyName.setText(infoRecord.getFamily().getBadge());
                familyName.setVisibility(View.VISIBLE);
            }
            // Check-in and intimacy come from the shared RoomModel rather than from this response.
            handleCheckIn(RoomModel.getInstance().isCheckIn(), RoomModel.getInstance().getIntimacy());

            if (infoRecord.getUser() != null && infoRecord.getUser().getPrettyNumber() != null)
                prettyNumView.updatePrettyNum(infoRecord.getUser().getPrettyNumber());

            setMedalTaskInfo(infoRecord);

        }
    }

    /**
     * Builds the row of task-medal icons in two filters: records must have isShow equal to 1, then
     * their config entry must exist with type 1. Only icon4 of each remaining entry is used, in
     * list order.
     */
    public void setMedalTaskInfo(UserCardInfoRecord infoRecord) {
        List<TaskMedalRecord> taskMedalRecords = infoRecord.getMedalTaskList();
        List<TaskMedalRecord> medalRecords = new ArrayList<>();
        List<String> taskList = new ArrayList<>();
        medalRecords.clear();
        taskList.clear();
        if (taskMedalRecords != null && taskMedalRecords.size() > 0) {
            for (TaskMedalRecord record : taskMedalRecords) {
                if (record.getIsShow() == 1) {
                    medalRecords.add(record);
                }
            }
        }
        int size = medalRecords.size();
        for (int i = 0; i < size; i++) {
            TaskMedalRecord medal = medalRecords.get(i);
            MedalResEntity medalTaskEntity = ConfigModel.getInstance().getMedalTaskEntity(medal.getMedalId());
            if (medalTaskEntity != null && medalTaskEntity.getType() == 1) {
                taskList.add(medalTaskEntity.getIcon4());
            }
        }
        //最多显示5个任务勋章
        size = taskList.size() >= 5 ? 5 : taskList.size();
        for (int j = 0; j < size; j++) {
            String url = taskList.get(j);
            SimpleDraweeView taskIcon = new SimpleDraweeView(getContext());
            // Layout params are read after addView because adding the view to the LinearLayout
            // gives it LinearLayout.LayoutParams, which makes the cast valid.
            cardContainer.addView(taskIcon);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) taskIcon.getLayoutParams();
            // Each icon is 15 dp square with a 5 dp left margin, converted to pixels for the
            // current density.
            layoutParams.width = Util.dp2px(getContext(), 15);
            layoutParams.height = Util.dp2px(getContext(), 15);
            layoutParams.leftMargin = Util.dp2px(getContext(), 5);
            taskIcon.setLayoutParams(layoutParams);
            // An empty icon URL falls back to the bundled task icon.
            if (!TextUtils.isEmpty(url)) {
                taskIcon.setImageURI(Uri.parse(url));
            } else {
                ViewUtil.reSizeImageViewWithFixedHeight(taskIcon,
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_task));
            }
            taskIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        }
    }

    /**
     * 卡片亲密度显示判定
     */
    protected void handleCheckIn(boolean check, int intimacyCount) {
        // When check-in has not succeeded in RoomModel, the count is hidden and the check argument
        // and count are ignored. Otherwise the count is shown and the check flag picks the checked
        // or unchecked style.
        if (!RoomModel.getInstance().isCheckInSuccess()) {
            changeCheckView(false);
        } else {
            changeCheckView(true);
            intimacy.setText(intimacyCount + "");
            if (check) {
                textCheck.setText("已打卡");
                textCheck.setTextColor(Color.WHITE);
                intimacy.setTextColor(Color.WHITE);
                checkInView.setBackground(getResources().getDrawable(R.drawable.shape_checked_in));
            } else {
                textCheck.setText("打卡");
                textCheck.setTextColor(getResources().getColor(R.color.mainBaseColor));
                intimacy.setTextColor(getResources().getColor(R.color.mainBaseColor));
                checkInView.setBackground(getResources().getDrawable(R.drawable.shape_checkin_none));
            }
        }
    }


    /**
     * Shows "+value" and, over 2000 ms at a linear rate, moves the label up by its own height
     * while fading it from opaque to clear. Both run together. If the label has not been laid out,
     * its height is 0, so it only fades.
     */
    public void addValue(int value) {
        textAddIntimacy.setText("+" + value);
        textAddIntimacy.setTextColor(getResources().getColor(R.color.mainBaseColor));
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(textAddIntimacy, "translationY", 0, -textAddIntimacy.getHeight());
        ObjectAnimator anim02 = ObjectAnimator.ofFloat(textAddIntimacy, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(2000);
        set.setInterpolator(new LinearInterpolator());
        set.play(anim01).with(anim02);
        set.start();
    }

    public boolean isPk() {
        return isPk;
    }
}
