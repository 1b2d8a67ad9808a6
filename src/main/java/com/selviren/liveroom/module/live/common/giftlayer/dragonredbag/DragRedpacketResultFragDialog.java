/*
 * Asks the server to open one dragon red packet and shows the outcome in a fixed-size dialog.
 * initArgs reads the packet id, and loadDatas subscribes to the result and send-success events and
 * then sends the open request. Each reply is turned into a numbered status, and
 * resetRedpacketStatus uses it to decide which panels, texts and margins are visible. A server
 * error named "close_drag_red_packet_result" shows a failed state whose reload button repeats the
 * request. The last result is kept in record so the detail and send-again buttons can act on it,
 * and destroying the view dispatches "close_drag_red_packet_result".
 */
package com.selviren.liveroom.module.live.common.giftlayer.dragonredbag;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.DragRedPaketContent;
import com.selviren.liveroom.record.DragRedResultRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.view.LoadingView;

public class DragRedpacketResultFragDialog extends BaseDialogFragment {

    private TextView successMessageTxt1;
    private TextView successMessageTxt2;
    private TextView redPaketDetailBtn;
    private TextView redPaketSendBtn;
    private RelativeLayout loadingResult;
    private LoadingView imgLoadingView;
    public final String TAG = getClass().getSimpleName();
    private OnClickDragonDetailRedpacket clickListener;
    private DragRedResultRecord record;
    private View rootView;
    private LinearLayout userRootView;
    private RelativeLayout sentBtnRootView;
    /**
     * The layout params of the two message texts are captured once in initView and changed in
     * place by each status, so every state sets its own top margin instead of inheriting the
     * previous one.
     */
    private RelativeLayout.LayoutParams messageParam1;
    private RelativeLayout.LayoutParams messageParam2;
    /**
     * Set to true only when an open result has code 0 and never set back to false; it is copied
     * onto record before record is handed to the detail listener.
     */
    private boolean getGiftFlag = false;
    private ImageView imgLoadingFail;
    private ImageView imgCloseBtn;
    private ImageView imgCloseBtn2;
    private ImageView img666;
    private TextView redpacketCount;
    private RelativeLayout loading;
    private TextView loadingMessage;
    private TextView reloadTxt;
    private SimpleDraweeView userIcon;
    private ImageView userGrade;
    private TextView userName;
    private LinearLayout giftCount;
    /**
     * Stays -1 until initArgs finds a record argument; the open request sends it as a string, so
     * without an argument the request carries "-1".
     */
    private int redpacketId = -1;

    @Override
    protected void initArgs() {
        // The "record" argument is cast to RedpacketRecord; only its red envelope id is kept.
        RedpacketRecord record = (RedpacketRecord) getArguments().getSerializable("record");
        if(record != null ){
            redpacketId = record.getRedEnvelopeId();
        }
    }

    @Override
    protected void loadDatas() {

        // The result event data is cast to DragRedResultRecord; a null payload reaches
        // showDragRedpacketResult and selects the error state.
        mapEvent("room_drag_red_packet_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eName, Object data) {
                DragRedResultRecord result = (DragRedResultRecord) data;
                showDragRedpacketResult(result);
                return true;
            }
        });

        // Any successful gift send closes this dialog, including one started by the send-again
        // button.
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eName, Object data) {
                dismissAllowingStateLoss();
                return true;
            }
        });

        //请求详情
        GiftApiServer.openDragRedpacket(redpacketId + "");
    }

    /**
     * Configures the dialog window before inflating: no title, not cancelable by back or by
     * touching outside, and a transparent background. It then caches the views and shows the
     * loading state through status 1.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_dragredpaket_result, container, false);
        loadingResult = (RelativeLayout) view.findViewById(R.id.rl_loading_result);
        loadingResult.setVisibility(View.GONE);
        successMessageTxt1 = (TextView) view.findViewById(R.id.tv_message);
        successMessageTxt2 = (TextView) view.findViewById(R.id.tv_message_content);
        redPaketDetailBtn = (TextView) view.findViewById(R.id.tv_redpaket_detail);
        redPaketSendBtn = (TextView) view.findViewById(R.id.tv_send_red_paket);
        giftCount = (LinearLayout) view.findViewById(R.id.ll_gift_count);
        userRootView = (LinearLayout) view.findViewById(R.id.ll_send_user);
        userIcon = (SimpleDraweeView) view.findViewById(R.id.img_user_icon);
        userGrade = (ImageView) view.findViewById(R.id.img_grade);
        userName = (TextView) view.findViewById(R.id.tv_user_name);
        sentBtnRootView = (RelativeLayout) view.findViewById(R.id.ll_btn);
        redpacketCount = (TextView) view.findViewById(R.id.tv_red_count);
        imgCloseBtn = (ImageView) view.findViewById(R.id.img_close);
        img666 = (ImageView) view.findViewById(R.id.img_666);
        loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        loading.setVisibility(View.VISIBLE);
        imgLoadingView = (LoadingView) view.findViewById(R.id.img_loading);
        imgLoadingFail = (ImageView) view.findViewById(R.id.img_loading_fail);
        imgCloseBtn2 = (ImageView) view.findViewById(R.id.img_close2);
        reloadTxt = (TextView) view.findViewById(R.id.tv_reload);
        // The reload text starts inert, and only the failed state (status 2) makes it clickable.
        reloadTxt.setClickable(false);
        reloadTxt.setFocusable(false);
        loadingMessage = (TextView) view.findViewById(R.id.tv_Loading_massage);
        rootView = view;
        messageParam1 = (RelativeLayout.LayoutParams) successMessageTxt1.getLayoutParams();
        messageParam2 = (RelativeLayout.LayoutParams) successMessageTxt2.getLayoutParams();
        resetRedpacketStatus(1);
        return view;
    }

    @Override
    protected void initEvents() {
        // Both close icons share the action name "close"; onClick dispatches on these names, so a
        // renamed action must change in both places.
        addOnClickListener(imgCloseBtn, "close");
        addOnClickListener(imgCloseBtn2, "close");
        addOnClickListener(reloadTxt, "relodRedPaket");
        addOnClickListener(redPaketDetailBtn, "redPaketDetailBtn");
        addOnClickListener(redPaketSendBtn, "redPaketSendBtn");
    }

    @Override
    protected void onClick(View v, String name) {
        if ("close".equals(name)) {
            dismissAllowingStateLoss();
        } else if ("relodRedPaket".equals(name)) {
            // Reload goes back to the loading state and repeats the open request with the same id.
            resetRedpacketStatus(1);
            //请求详情
            GiftApiServer.openDragRedpacket(redpacketId + "");
        } else if ("redPaketDetailBtn".equals(name)) {
            // The dialog is dismissed first, then the last stored result is passed on, carrying
            // whether this open succeeded.
            dismissAllowingStateLoss();
            if (clickListener != null) {
                record.setGetGiftFlag(getGiftFlag);
                clickListener.onClickRedpacket(record);
            }
        } else if ("redPaketSendBtn".equals(name)) {
            //再次送礼
            DragRedPaketContent content = record.getContent();
            // The gift config is looked up by the content's name; without a config nothing is
            // sent.
            GiftConfigRecord config = ConfigModel.getInstance().getGiftConfig(content.getName());
            if (config == null) {
                return;
            }
            String giftId = String.valueOf(content.getCount());
            double mCostValue;
            // The cost value comes from the config only when the cost type is 1 and is 0
            // otherwise. For example, cost type 2 with a cost value of 50 sends "2" and 0.
            if (config.getCostType() == 1) {
                mCostValue = config.getCostValue();
            } else {
                mCostValue = 0;
            }
            // The gift is sent to the current room using the content's name and its count as a
            // string; success arrives as "send_gift_ok", which dismisses this dialog.
            GiftApiServer.sendGift(
                    RoomModel.getInstance().getRoomId(),
                    content.getName(),
                    giftId,
                    false,
                    false,
                    config.getCostType() + "",
                    mCostValue,
                    "0",
                    1);
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only this error name switches to the failed state; other server errors leave the dialog
        // as it is.
        if (("close_drag_red_packet_result").equals(event.getName())) {
            resetRedpacketStatus(2);
        }
    }

    /**
     * 显示详情界面
     */
    private void showDragRedpacketResult(DragRedResultRecord redDto) {
        if(redDto == null){
            // A null result is replaced by a placeholder record holding the requested id and code
            // 100011, so the detail button still has a record. Status 8 then hides grade and name
            // without reading user info.
            record = new DragRedResultRecord();
            record.setRedEnvelopeId(redpacketId + "");
            record.setCode(100011);
            resetRedpacketStatus(8);
        }else{
            record = redDto;
            if(record.getCode() == 0 ){
                getGiftFlag = true;
            }
            // Result codes map to statuses, so 350002 shows status 5 with "抢红包的 / 时间已经结束了哦！".
            // Unlisted codes fall to status 4, the same as 350001.
            switch (record.getCode()) {
                case 0:
                    //打开成功
                    resetRedpacketStatus(3);
                    break;
                case 350001:
                    //手慢赞了，没抢到
                    resetRedpacketStatus(4);
                    break;
                case 350002:
                    //该红包已经过期
                    resetRedpacketStatus(5);
                    break;
                case 100017:
                    //请绑定手机号
                    resetRedpacketStatus(6);
                    break;
                case 350004:
                    //重复领取
                    resetRedpacketStatus(7);
                    break;
                case 10:
                case 11:
                    // For codes 10 and 11 the loading panel is hidden and a toast is shown. The
                    // result panel was already hidden by status 1, so neither panel is visible and
                    // the dialog stays open.
                    loading.setVisibility(View.GONE);
                    ToastUtil.tip(getContext(), "用户未登录,请登录后再次尝试！");
                    break;
                default:
                    resetRedpacketStatus(4);
                    break;
            }
        }

    }


    /**
     * status :1 正在加载，2，加载失败重新加载   3 成功 ，4 手慢赞了，  5 红包已结束，6 该红包暂时不能领取,需要绑定手机号，7,抢过重复领取，8 出错
     */
    private void resetRedpacketStatus(int status) {
        // Statuses 1 and 2 show the loading panel, 3 shows the success layout, and 4 to 8 go
        // through setDialogMessage. Any other value changes nothing.
        switch (status) {

            case 1:
                // Loading state: spinner shown, fail icon hidden, and the reload text given its
                // loading background and made inert.
                loadingResult.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                imgLoadingView.setVisibility(View.VISIBLE);
                imgLoadingFail.setVisibility(View.GONE);
                loadingMessage.setText("努力加载中...");
                reloadTxt.setBackground(getResources().getDrawable(R.drawable.shape_reloadhongbao_bg));
                reloadTxt.setClickable(false);
                reloadTxt.setFocusable(false);
                break;
            case 2:
                // Failed state: the fail icon replaces the spinner, and the reload text gets the
                // pink background and becomes clickable.
                loadingResult.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                imgLoadingView.setVisibility(View.GONE);
                imgLoadingFail.setVisibility(View.VISIBLE);
                loadingMessage.setText("糟糕,加载失败...");
                reloadTxt.setBackground(getResources().getDrawable(R.drawable.shape_hongbao_pink_bg));
                reloadTxt.setClickable(true);
                reloadTxt.setFocusable(true);
                break;
            case 3:
                //成功抢到
                loadingResult.setVisibility(View.VISIBLE);
                // The success layout uses its own background, shows the gift count and a single
                // message with a 20 dp top margin, shows the send button and fills in user info.
                // The detail button's visibility is not set here, so it keeps its layout value or
                // one set earlier.
                loadingResult.setBackground(getResources().getDrawable(R.mipmap.bg_landscreen_paket));
                loading.setVisibility(View.GONE);
                giftCount.setVisibility(View.VISIBLE);
                successMessageTxt1.setText("恭喜获得");
                messageParam1.topMargin = Util.dp2px(getContext(), 20);
                successMessageTxt1.setLayoutParams(messageParam1);
                successMessageTxt2.setVisibility(View.GONE);
                redPaketSendBtn.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams userRootViewMargin = (RelativeLayout.LayoutParams) userRootView.getLayoutParams();
                // The user row and button row margins come from dimension resources.
                // setDialogMessage leaves them unchanged, so after a success they keep these
                // values.
                userRootViewMargin.topMargin = (int) getResources().getDimension(R.dimen.red_paket_result_margintop);
                userRootView.setLayoutParams(userRootViewMargin);

                RelativeLayout.LayoutParams sentBtnRootViewMargin = (RelativeLayout.LayoutParams) sentBtnRootView.getLayoutParams();
                sentBtnRootViewMargin.topMargin = (int) getResources().getDimension(R.dimen.red_paket_sendbtn_margintop);
                sentBtnRootView.setLayoutParams(sentBtnRootViewMargin);

                setUserInfo();
                break;
            case 4:
                setDialogMessage("好遗憾哦", "什么都没有抢到~");
                setUserInfo();
                break;
            case 5:
                setDialogMessage("抢红包的", "时间已经结束了哦！");
                setUserInfo();
                break;
            case 6:
                setDialogMessage("领取红包", "需要绑定手机的哦~");
                setUserInfo();
                break;
            case 7:
                setDialogMessage("这个红包", "你已经抢过了呦！");
                setUserInfo();
                break;
            case 8:
                setDialogMessage("好遗憾哦", "什么都没有抢到~");
                // Status 8 has no user info to show, so grade and name are hidden while the avatar
                // keeps whatever it showed before.
                userGrade.setVisibility(View.GONE);
                userName.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Shared layout for the non-success outcomes: result background, detail button shown, send
     * button and gift count hidden, and two messages with 40 dp and 9 dp top margins. Because the
     * params objects are shared with status 3, these margins overwrite the 20 dp one.
     */
    public void setDialogMessage(String message1, String message2) {
        redPaketDetailBtn.setVisibility(View.VISIBLE);
        loadingResult.setVisibility(View.VISIBLE);
        loadingResult.setBackground(getResources().getDrawable(R.mipmap.bg_load_result));
        loading.setVisibility(View.GONE);
        giftCount.setVisibility(View.GONE);
        messageParam1.topMargin = Util.dp2px(getContext(), 40);
        messageParam2.topMargin = Util.dp2px(getContext(), 9);
        successMessageTxt1.setLayoutParams(messageParam1);
        successMessageTxt2.setLayoutParams(messageParam2);
        successMessageTxt2.setVisibility(View.VISIBLE);
        successMessageTxt1.setText(message1);
        successMessageTxt2.setText(message2);
        redPaketSendBtn.setVisibility(View.GONE);
    }


    /**
     * Fills the user row and the gift row from record. When the user is null nothing is changed,
     * including the gift image and count.
     */
    private void setUserInfo() {
        SimpleUserChatRecord user = record.getUser();
        if (user != null) {
            String avatar = user.getAvatar();
            int grade = user.getGrade();
            String nick = user.getUsername();
            // The colour is reset to black on every call because the stealthy branch changes it.
            userName.setTextColor(Color.parseColor("#000000"));

            ChatMessageRecord.UserChatStealthy chatStealthy = user.getStealthy();
            if (user.isStealthy()) {
                avatar = "res:///" + R.mipmap.img_mystery_man_touxiang;
                userName.setTextColor(Color.parseColor("#D164EF"));
                nick = chatStealthy.nickname;
                userGrade.setVisibility(View.GONE);
            } else {
                userGrade.setVisibility(View.VISIBLE);
            }

            // An empty avatar leaves the previous image in place.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().showStaticImage(userIcon, avatar);
            }
            Bitmap bitmap = GradeTool.getUserIcon(getContext(), grade, 0);
            userGrade.setImageBitmap(bitmap);
            if (!TextUtils.isEmpty(nick)) {
                // The nickname is parsed as HTML. Its left margin is 5 dp for stealthy users and
                // reset to 0 otherwise, so a reused view does not keep the old margin.
                LinearLayout.LayoutParams layouParams = (LinearLayout.LayoutParams) userName.getLayoutParams();
                if (user.isStealthy()) {
                    layouParams.leftMargin = Util.dp2px(getContext(), 5);
                } else {
                    layouParams.leftMargin = 0;
                }
                userName.setLayoutParams(layouParams);
                userName.setText(Html.fromHtml(nick));
            } else {
                userName.setText("");
            }

            DragRedPaketContent content = record.getContent();
            // The gift image is set only when a config and a non-empty URL exist, but the count is
            // shown whenever content exists.
            if (content != null) {
                GiftConfigRecord config = ConfigModel.getInstance().getGiftConfig(content.getName());
                if (null != config) {
                    String url = ConfigModel.getGiftImgUrl(config);
                    if (!TextUtils.isEmpty(url)) {
                        img666.setImageURI(Uri.parse(url));
                    }
                }
                redpacketCount.setText(content.getCount() + "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, the window is set to 320 x 280 dp, with no dimming,
        // centred horizontally and on a transparent background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Util.dp2px(getContext(), 320);
        params.height = Util.dp2px(getContext(), 280);
        params.dimAmount = 0.0f;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        // The close event is dispatched before the view is torn down.
        Event.dispatchCustomEvent("close_drag_red_packet_result");
        super.onDestroyView();
    }

    public void setClickListener(OnClickDragonDetailRedpacket clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the stored result when the detail button is pressed; the dialog is already
     * dismissed by then.
     */
    public interface OnClickDragonDetailRedpacket {
        void onClickRedpacket(DragRedResultRecord record);
    }

}
