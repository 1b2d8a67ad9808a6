/*
 * A live-room user profile card shown as a dialog fragment. initArgs reads the target user and
 * room flags from the arguments. initView hides the main content, asks the presenter for the
 * user's info, and picks which bottom bars show by comparing the viewer's uid with the room author
 * and the card's user. upDateInfo fills badges, counts, medals and buttons from the loaded record,
 * then builds the authority list that setting() shows as a bottom list dialog. Follow, admin and
 * block changes are written back into the cached record through doAttentionOk, changeAdminData and
 * changeExpiredTime, which refresh the follow label and the authority list.
 */
package com.selviren.liveroom.module.card;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.SportVipInfoRecord;
import com.selviren.liveroom.record.TaskMedalRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.PrettyNumView;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

public class RoomUserCardFragDialog extends BaseMvpDialogFragment<RoomUserCardFragPresent> {
    private View viewLoad;
    private View viewMain;
    private View setting;
    private SimpleDraweeView icon;
    private TextView name;
    private View attentionBg;
    private TextView follow;
    private TextView pletter;
    private TextView publicChat;
    private TextView gift;
    private TextView selfGift;
    private TextView nFollows;
    private TextView nFans;
    private LinearLayout contain;
    private TextView textUid;
    private TextView textControl;

    private ImageView imgGrade;

    private ImageView imgMadel;

    private ImageView imgNoble;

    private ImageView imgGuard;

    private SimpleDraweeView imgVip;

    private ImageView imgSportVip;

    private ImageView imgSex;
    private TextView textSelf;

    private TextView familyName;
    /**
     * Stays -1 when no argument gives it; this value is sent to getUserInfo, shown as the card id
     * and passed to every room API call.
     */
    protected int userId = -1;

    private boolean isAttention;

    private boolean isPk;//非PK模式才展示公聊，初始为非pk模式

    private boolean isSecret;//是否是秘密房

    /**
     * Labels for the authority dialog, rebuilt by changeSettingText; while it is empty, setting()
     * does nothing.
     */
    private List<String> authorityList;

    private AuthorityAdapter authorityAdapter;

    private Dialog authorityDialog;

    /**
     * Null until upDateInfo runs, so every method that changes it checks for null first.
     */
    private UserCardInfoRecord userCardInfoRecord;

    private TextView userSpace;

    private View spaceContainer1;

    private LinearLayout selfBottom;

    private LinearLayout cardContainer;

    /**
     * Without any arguments this keeps the field default false; with a bundle that lacks the key,
     * initArgs sets it to true.
     */
    private boolean showSendGift;

    private PrettyNumView mPrettyNumView;
    /**
     * Created on first use in setMedal and reused, so each medal is drawn by the same off-screen
     * view.
     */
    private CardMedalView mMedalView;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            userId = getArguments().getInt("userId", -1);
            isSecret = getArguments().getBoolean("isSecret", false);
            isPk = getArguments().getBoolean("isPk", false);
            showSendGift = getArguments().getBoolean("showSendGift", true);
        }
        authorityList = new ArrayList<String>();
    }

    /**
     * Read once in initView and stays 0 if room info was missing then; the admin, kick and block
     * calls all use this cached value.
     */
    private int roomId;

    private List<TaskMedalRecord> newMedalTaskList = new ArrayList<>();


    /**
     * False both when there are no arguments and when the key is absent.
     */
    protected boolean isFullScreen() {
        return getArguments() != null && getArguments().getBoolean("fullScreen", false);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置 Dialog 无标题,点击窗口边缘可关闭Dialog
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Part of the no-title, tap-outside-to-close setup described above; it must happen in
        // initView, before the dialog is shown.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.frag_room_card, null);
        viewLoad = view.findViewById(R.id.linear_load);
        viewMain = view.findViewById(R.id.card_main);
        setting = view.findViewById(R.id.room_card_report);
        icon = (SimpleDraweeView) view.findViewById(R.id.room_card_icon);
        name = (TextView) view.findViewById(R.id.room_card_name);
        attentionBg = view.findViewById(R.id.attention_bg);
        follow = (TextView) view.findViewById(R.id.room_card_follow);
        pletter = (TextView) view.findViewById(R.id.room_card_pletter);
        publicChat = (TextView) view.findViewById(R.id.room_card_public_chat);
        gift = (TextView) view.findViewById(R.id.room_card_gift);
        selfGift = (TextView) view.findViewById(R.id.card_self_sendgift);
        nFollows = (TextView) view.findViewById(R.id.tv_sub_info);
        nFans = (TextView) view.findViewById(R.id.tv_subnum);
        textUid = (TextView) view.findViewById(R.id.user_card_id);
        textSelf = (TextView) view.findViewById(R.id.card_self_space);
        contain = (LinearLayout) view.findViewById(R.id.card_other_man);
        textControl = (TextView) view.findViewById(R.id.user_control);
        imgGrade = (ImageView) view.findViewById(R.id.user_grade);
        imgMadel = (ImageView) view.findViewById(R.id.host_medal);
        imgGuard = (ImageView) view.findViewById(R.id.host_guard);
        imgVip = (SimpleDraweeView) view.findViewById(R.id.host_vip);
        imgSportVip = (ImageView) view.findViewById(R.id.host_sportVip);
        imgSex = (ImageView) view.findViewById(R.id.img_sex);
        imgNoble = (ImageView) view.findViewById(R.id.user_noble);
        userSpace = (TextView) view.findViewById(R.id.room_card_space);
        spaceContainer1 = view.findViewById(R.id.space_container);
        selfBottom = (LinearLayout) view.findViewById(R.id.self_bottom);
        familyName = (TextView) view.findViewById(R.id.card_family);
        mPrettyNumView = (PrettyNumView) view.findViewById(R.id.card_pretty);
        cardContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        ((View) nFollows.getParent()).setVisibility(View.GONE);

        viewMain.setVisibility(View.GONE);
        // Sent even when userId is still -1, because the arguments held no id.
        presenter().getUserInfo(userId);
        // The uids are compared as strings, so the int ids are joined to "" first. The author
        // check comes first, so an author viewing their own card takes the author branch.
        if (YoyoExt.getInstance().getUserModel() != null && RoomModel.getInstance().getRoomInfoRecord() != null) {
            String authorId = "" + RoomModel.getInstance().getRoomInfoRecord().getUserId();
            if (authorId.equals(YoyoExt.getInstance().getUserModel().getUid())) {
                selfBottom.setVisibility(View.GONE);
                spaceContainer1.setVisibility(View.GONE);
            } else if (("" + userId).equals(YoyoExt.getInstance().getUserModel().getUid())) {
                selfBottom.setVisibility(View.VISIBLE);
                contain.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
            } else {
                selfBottom.setVisibility(View.GONE);
                setting.setVisibility(View.VISIBLE);
                contain.setVisibility(View.VISIBLE);
            }
        }

        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            roomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId();
        }

        return view;
    }

    /**
     * gift and selfGift share the "gift" key, and userSpace and textSelf share "userSpace", so
     * each pair starts the same action.
     */
    @Override
    protected void initEvents() {
        addOnClickListener(setting, "report");
        addOnClickListener(follow, "attention");
        addOnClickListener(pletter, "private_chat");
        addOnClickListener(publicChat, "chat");
        addOnClickListener(gift, "gift");
        addOnClickListener(selfGift, "gift");
        addOnClickListener(userSpace, "userSpace");
        addOnClickListener(textSelf, "userSpace");

    }


    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.3f;
            params.width = Util.dp2px(getContext(), 323);
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    protected void upDateInfo(UserCardInfoRecord data) {
        // Swaps the loading view for the main content; all further filling below assumes
        // data.getUser() is non-null.
        viewLoad.setVisibility(View.GONE);
        viewMain.setVisibility(View.VISIBLE);
        this.userCardInfoRecord = data;
        int sex = data.getUser().getSex();
        if (sex == 1) {
            imgSex.setImageResource(R.mipmap.ic_user_xingbie_nv);
        } else if (sex == 2) {
            imgSex.setImageResource(R.mipmap.ic_user_xingbie_nan);
        } else {
            imgSex.setVisibility(View.GONE);
        }
        // showControl returns null for every role except 2 and 64, and TextUtils.isEmpty treats
        // null as empty, so those roles hide the label.
        if (!TextUtils.isEmpty(showControl(data.getRoomRole()))) {
            textControl.setVisibility(View.VISIBLE);
            textControl.setText(showControl(data.getRoomRole()));
            if ("房管".equals(showControl(data.getRoomRole()))) {
                textControl.setBackgroundResource(R.drawable.shape_usercard_manager);
            } else {
                textControl.setBackgroundResource(R.drawable.shape_usercard_supermanager);
            }
        } else {
            textControl.setVisibility(View.GONE);
        }
        ViewUtil.reSizeImageViewWithFixedHeight(imgGrade, GradeTool.getUserIcon(getActivity(),
                data.getUser().getNewGrade(), 0));
        imgGrade.setVisibility(View.VISIBLE);
        int nobleLevel = data.getNobleLevel();
        // Only levels 1 to 7 get a noble icon; 0, negative values and 8 or more hide it.
        if (nobleLevel > 0 && nobleLevel < 8) {
            imgNoble.setImageResource(ConfigModel.getInstance().getNobleIconResIdForCard(nobleLevel));
            imgNoble.setVisibility(View.VISIBLE);
        } else {
            imgNoble.setVisibility(View.GONE);
        }
        // A null guard leaves imgGuard as the layout set it. Type 1 uses the silver icons and type
        // 2 the gold ones, each with a yearly variant; any other type hides it.
        if (data.getGuard() != null) {
            UserCardInfoRecord.CardGuard guard = data.getGuard();
            switch (guard.getType()) {
                case 1:
                    Bitmap siver;
                    if (guard.isIsYearGuard()) {
                        siver = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_silver_year);
                    } else {
                        siver = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_silver);
                    }
                    ViewUtil.reSizeImageViewWithFixedHeight(imgGuard, siver);
                    imgGuard.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Bitmap gold;
                    if (guard.isIsYearGuard()) {
                        gold = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gold_year);
                    } else {
                        gold = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gold);
                    }
                    ViewUtil.reSizeImageViewWithFixedHeight(imgGuard, gold);
                    imgGuard.setVisibility(View.VISIBLE);
                    break;
                default:
                    imgGuard.setVisibility(View.GONE);
                    break;
            }
        }

        String url = ConfigModel.getInstance().getVipIconUrl(userCardInfoRecord.getVipType());
        // An empty or null URL leaves imgVip at its layout visibility rather than hiding it.
        if (!TextUtils.isEmpty(url)) {
            imgVip.setVisibility(View.VISIBLE);
            imgVip.setImageURI(url);
        }

        SportVipInfoRecord sportVipInfo = userCardInfoRecord.getSportVipInfo();
        // The sport VIP icon is always shown: type 1 gets the coloured drawable, while a null info
        // or any other type gets the grey one.
        if (sportVipInfo != null && sportVipInfo.getType() == 1) {
            ViewUtil.reSizeImageViewWithFixedHeight(imgSportVip, BitmapFactory.decodeResource
                    (getResources(), R.drawable.ic_sportsvip));
        } else {
            ViewUtil.reSizeImageViewWithFixedHeight(imgSportVip, BitmapFactory.decodeResource
                    (getResources(), R.drawable.ic_sportsvip_gray));
        }
        changeAttentionText(data.getFollowStatus());
        ((View) nFollows.getParent()).setVisibility(View.VISIBLE);
        textUid.setText("龙珠号:" + userId);
        // The name is parsed as HTML, so markup in it renders; a null username becomes the text
        // "null" through the string join.
        name.setText(Html.fromHtml(String.valueOf("" + data.getUser().getUsername())));
        ImageLoader.getInstance().showStaticImage(icon, data.getUser().getAvatar());
        nFans.setText("粉丝" + " " + userCardInfoRecord.getFollowInfo().getFansCount());
        nFollows.setText("关注" + " " + userCardInfoRecord.getFollowInfo().getFollowsCount());
        if (data.getMedal() != null) {
            // The level arrives as a String; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            setMedal(Integer.parseInt(data.getMedal().getLevel()), data.getMedal().getName());
        }
        if (data.getFamily() != null && !TextUtils.isEmpty(data.getFamily().getBadge())) {
            familyName.setText(data.getFamily().getBadge());
            familyName.setVisibility(View.VISIBLE);
        }
        // The authority list is only built when the report button is visible, which initView
        // decides from the viewer's role.
        if (setting.getVisibility() == View.VISIBLE) {
            changeSettingText();
        }
        if (isPk) {
            publicChat.setVisibility(View.GONE);
        }
        if (!showSendGift) {
            gift.setVisibility(View.GONE);
        }
        // A secret room hides both gift and public chat whatever isPk and showSendGift say.
        if (isSecret) {
            gift.setVisibility(View.GONE);
            publicChat.setVisibility(View.GONE);
        }
        if (data.getUser().getPrettyNumber() != null) {
            mPrettyNumView.updatePrettyNum(data.getUser().getPrettyNumber());
        }

        setMedalTaskInfo(data);
    }

    /**
     * Keeps tasks whose isShow is 1, looks each one up in the config, and keeps the icon4 of
     * entries whose type is 2. At most five icons are shown, as 15 dp squares with a 5 dp left
     * margin, and they are appended to cardContainer without removing existing children. Example:
     * 7 matching tasks give 5 icons.
     */
    public void setMedalTaskInfo(UserCardInfoRecord data) {
        List<TaskMedalRecord> medalTaskList = data.getMedalTaskList();
        List<TaskMedalRecord> taskMedals = new ArrayList<>();
        List<String> medalIcon = new ArrayList<>();

        taskMedals.clear();
        medalIcon.clear();

        // A null or empty list leaves taskMedals empty, so no icons are added.
        if (medalTaskList != null && medalTaskList.size()>0) {
            for (TaskMedalRecord taskMedalRecord : medalTaskList) {
                if (taskMedalRecord.getIsShow() == 1) {
                    taskMedals.add(taskMedalRecord);
                }
            }
        }

        for (TaskMedalRecord taskMedalRecord : taskMedals) {
            MedalResEntity resEntity = ConfigModel.getInstance().getMedalTaskEntity(taskMedalRecord.getMedalId());
            // Medal ids with no config entry, or with a type other than 2, are skipped.
            if (resEntity != null && resEntity.getType() == 2) {
                medalIcon.add(resEntity.getIcon4());
            }
        }

        int medalnum = medalIcon.size();
        if (medalIcon.size() >= 5) {
            medalnum = 5;
        } else {
            medalnum = medalIcon.size();
        }
        for (int i = 0; i < medalnum; i++) {
            String url = medalIcon.get(i);
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            // The view must be added first: addView gives it the container's default
            // LinearLayout.LayoutParams, which the next line casts and changes.
            cardContainer.addView(simpleDraweeView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            layoutParams.width = Util.dp2px(getContext(), 15);
            layoutParams.height = Util.dp2px(getContext(), 15);
            layoutParams.leftMargin = Util.dp2px(getContext(), 5);
            simpleDraweeView.setLayoutParams(layoutParams);
            // An entry with an empty icon URL falls back to the bundled icon_task drawable.
            if (TextUtils.isEmpty(url)) {
                ViewUtil.reSizeImageViewWithFixedHeight(simpleDraweeView, BitmapFactory.decodeResource
                        (getResources(), R.drawable.icon_task));
            } else {
                simpleDraweeView.setImageURI(Uri.parse(url));
            }
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }

    private void controlAuthority(UserCardInfoRecord.AuthorityBean authority) {

    }

    /**
     * Any non-zero status counts as followed. 0, 1 and 2 choose the label and colour; other values
     * leave the label unchanged but still set the flag. The cached record is updated so later
     * reads of the follow info agree.
     */
    protected void changeAttentionText(int isAttention) {
        this.isAttention = isAttention != 0;
        switch (isAttention) {
            case 0:
                follow.setTextColor(getResources().getColor(R.color.can_attention));
                follow.setText("关注TA");
                break;
            case 1:
                follow.setTextColor(getResources().getColor(R.color.gray));
                follow.setText("已关注");
                break;
            case 2:
                follow.setTextColor(getResources().getColor(R.color.gray));
                follow.setText("互相关注");
                break;
        }
        if (userCardInfoRecord != null && userCardInfoRecord.getFollowInfo() != null) {
            userCardInfoRecord.getFollowInfo().setIsFollow(this.isAttention);
            nFans.setText("粉丝：" + userCardInfoRecord.getFollowInfo().getFansCount());
        }
    }

    /**
     * Adds one to the fans count before refreshing, so the redrawn label shows the new total, for
     * example 10 becomes 11. Does nothing before the record has loaded.
     */
    public void doAttentionOk() {
        if (userCardInfoRecord != null) {
            userCardInfoRecord.getFollowInfo().setFansCount(userCardInfoRecord.getFollowInfo().getFansCount() + 1);
            changeAttentionText(1);
        }
    }

    public int getUserId() {
        return userId;
    }

    private ListView listView;

    /**
     * The dialog is built once and reused, but the adapter and click listener are rebuilt on each
     * call from the list passed in. Clicks match the exact labels that changeSettingText adds; the
     * report item only shows a toast, and any tap closes the dialog.
     */
    private void showAuthorityDialog(List<String> authorityList) {
        if (authorityDialog == null) {
            authorityDialog = new Dialog(getContext(), R.style.authority_dialog);
            authorityDialog.setCanceledOnTouchOutside(true);
            LayoutInflater inflate = LayoutInflater.from(getActivity());
            View view = inflate.inflate(R.layout.dialog_card_authority, null);
            authorityDialog.setContentView(view);
            //需要特别设置内容宽度为全屏
            if (authorityDialog.getWindow() != null) {
                // Placed at the bottom at full width; the attributes have to be set again for the
                // width change to take effect.
                authorityDialog.getWindow().setGravity(Gravity.BOTTOM);
                authorityDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                authorityDialog.getWindow().setAttributes(authorityDialog.getWindow().getAttributes());
            }
        }
        listView = (ListView) authorityDialog.findViewById(R.id.authority_list);
        authorityAdapter = new AuthorityAdapter(getActivity(), authorityList);
        listView.setAdapter(authorityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) authorityAdapter.getItem(position);
                if ("举报".equals(item)) {
                    ToastUtil.showToast(getActivity(), "感谢您的举报，我们将尽快处理", Toast.LENGTH_SHORT);
                } else if ("设置管理".equals(item)) {
                    addAdmin();
                } else if ("取消管理".equals(item)) {
                    delAdmin();
                } else if ("踢出房间".equals(item)) {
                    kickOutUser();
                } else if ("禁言".equals(item)) {
                    banChatUser();
                } else if ("取消禁言".equals(item)) {
                    unBanChat();
                }
                authorityDialog.dismiss();
            }
        });
        authorityDialog.show();
    }

    /**
     * Does nothing until changeSettingText has added at least one label.
     */
    protected void setting() {
        if (authorityList.size() > 0) {
            showAuthorityDialog(authorityList);
        }
    }

    /**
     * Every room action checks that room info exists, then uses the roomId cached in initView. The
     * add and delete admin calls pass 2, the same value changeAdminData writes as the role.
     */
    protected void addAdmin() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.addAdminUser(roomId, userId, 2);
        }
    }

    protected void delAdmin() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.deleteAdminUser(roomId, userId, 2);
        }
    }

    protected void kickOutUser() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.kickOutUser(roomId, userId);
        }
    }

    /**
     * Muting opens the block dialog so a duration can be chosen there, while unmuting calls the
     * API straight away.
     */
    protected void banChatUser() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            YoyoExt.getInstance().getYoyoAgent().showBlockDialog(getContext(), false, roomId, userId);
        }
    }

    protected void unBanChat() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.delBlockUser(roomId, userId);
        }
    }

    /**
     * Mirrors an admin change into the cached role: 2 when set, 0 when removed. It then rebuilds
     * the labels, and changeSettingText checks for a null record on its own.
     */
    protected void changeAdminData(boolean isSetAdmin) {
        if (userCardInfoRecord != null) {
            if (isSetAdmin) {
                userCardInfoRecord.setRoomRole(2);
            } else {
                userCardInfoRecord.setRoomRole(0);
            }
        }
        changeSettingText();
    }

    /**
     * The stored expiry decides the offered item: 0 or less offers mute, and a positive value
     * offers unmute.
     */
    protected void changeExpiredTime(int expiredTime) {
        if (userCardInfoRecord != null && userCardInfoRecord.getBlockInfo() != null) {
            userCardInfoRecord.getBlockInfo().setExpiredTime(expiredTime);
            changeSettingText();
        }
    }

    protected void changeSettingText() {
        // The list is replaced with a new one rather than cleared, and the labels are then built
        // in order. Report is added for anyone but the viewer. Kick, mute or unmute, and set or
        // cancel admin are each added only when their authority flag is 1. A role other than 0 or
        // 2, such as 64, gets no admin item.
        if (userCardInfoRecord != null) {
            if (authorityList.size() > 0) {
                authorityList = new ArrayList<String>();
            }
            UserCardInfoRecord.AuthorityBean bean = userCardInfoRecord.getAuthority();

            if (YoyoExt.getInstance().getUserModel() != null && !(userId + "").equals(YoyoExt.getInstance().getUserModel().getUid())) {
                authorityList.add("举报");
            }

            if (bean != null) {
                if (bean.getKickOut() == 1) {
                    authorityList.add("踢出房间");
                }
                if (bean.getBlockOneHour() == 1) {//禁言
                    // getBlockInfo() is read without a null check once the mute flag is 1.
                    if (userCardInfoRecord.getBlockInfo().getExpiredTime() <= 0) {
                        authorityList.add("禁言");
                    } else {
                        authorityList.add("取消禁言");
                    }
                }
                if (bean.getSetManager() == 1) {//管理
                    if (userCardInfoRecord.getRoomRole() == 0) {
                        authorityList.add("设置管理");
                    } else if (userCardInfoRecord.getRoomRole() == 2) {
                        authorityList.add("取消管理");
                    }
                }
            }
        }
    }


    /**
     * Maps role 2 and role 64 to their labels and returns null for any other role; upDateInfo
     * compares the result with the role 2 label.
     */
    protected String showControl(int roomRole) {
        String control = null;
        switch (roomRole) {
            case 2:
                control = "房管";
                break;
            case 64:
                control = "超管";
                break;
        }
        return control;
    }

    /**
     * Draws the shared medal view into a bitmap and only shows it when the bitmap exists and has
     * not been recycled.
     */
    private void setMedal(int grade, String name) {
        if (mMedalView == null) {
            mMedalView = new CardMedalView(getActivity());
        }
        mMedalView.setMedalText(name);
        mMedalView.setMedalResource(grade);
        Bitmap bitmap = ViewUtil.getViewBitmap(mMedalView);
        if (bitmap != null && !bitmap.isRecycled()) {
            if (imgMadel != null) {
                imgMadel.setVisibility(View.VISIBLE);
                imgMadel.setImageBitmap(bitmap);
            }
        }
    }

    public UserCardInfoRecord getUserCardInfoRecord() {
        return userCardInfoRecord;
    }

    public void publicChat() {
    }

    public void privateChat() {
    }

    public void sendGift() {
    }

    /**
     * Returns the flag last set by changeAttentionText, which is false until the first call.
     */
    public boolean getAttention() {
        return isAttention;
    }

    /**
     * Colours everything from index 3 to the end, for example "ABCDEF" colours "DEF". Content
     * shorter than 3 characters makes setSpan throw, because the start would come after the end.
     */
    public SpannableString getSpannable(String content) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.group_progress)),
                3, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public boolean isPk() {
        return isPk;
    }
}
