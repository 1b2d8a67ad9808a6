/*
 * Shows the result of opening a dragged red packet in a dialog, along with the packet's detail
 * list. The dialog starts in a loading state and asks GiftApiServer for the packet's details. It
 * then waits for a result event, which switches it to the success view, or a server error, which
 * switches it to the failure view. The failure view offers a reload that repeats the request. The
 * header is filled from the DragRedResultRecord passed in the arguments: result code, sender, gift
 * and count. The detail list is filled from the RedpacketDetailRecord that the event delivers.
 * Every state change and every orientation change first re-applies the orientation layout, which
 * uses shared layout params.
 */
package com.selviren.liveroom.module.live.common.giftlayer.dragonredbag;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.DragRedPaketDetailAdapter;
import com.selviren.liveroom.record.DragRedPaketContent;
import com.selviren.liveroom.record.DragRedResultRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.RedpacketDetailRecord;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.GradeTool;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.view.LoadingView;

/**
 * Close buttons, a successful gift send, and only these can dismiss the dialog, because it is made
 * non-cancelable.
 */
public class DragRedpacketDetailsFragDialog extends BaseDialogFragment {

    /**
     * Captured once in initView. setCommonParam changes its topMargin in place, and the two
     * orientation methods hand it back to messageTipTxt2 so the new margin takes effect.
     */
    private RelativeLayout.LayoutParams messageTipTxt2Param;
    private TextView flagTxt;
    private TextView messageFailTipTxt;
    private RelativeLayout topRootView;
    private TextView messageTipTxt1;
    private ImageView img666;
    private TextView redNumTxt;
    private TextView messageTipTxt2;
    private RecyclerView redlist;
    private TextView sendRedPaket;
    /**
     * Stays null until the detail result event arrives. The success branch of
     * resetRedpacketDetailStatus reads it.
     */
    private RedpacketDetailRecord data;
    private DragRedPaketDetailAdapter adpter;
    private LinearLayoutManager manager;
    /**
     * Comes from the fragment arguments and may be null. When it is null, the success view fills
     * only the list and leaves the header views at their inflated defaults.
     */
    private DragRedResultRecord dragRedResultRecord = null;

    /**
     * Stays "-1" when no result record was passed, and the detail request is still sent with that
     * value.
     */
    private String redpacketId = "-1";

    private SimpleDraweeView imgUserIcon;
    private ImageView imgUserGrade;
    private TextView userNameTxt;
    private RelativeLayout loadingRootView;
    private LoadingView imgLoadingView;
    private ImageView imgLoadingFail;
    private ImageView imgClose;
    private ImageView imgClose2;
    private TextView reloadTxt;
    //收到礼物 true /未收到礼物 false
    private boolean getGiftFlag;
    private RelativeLayout contentView;
    /**
     * Holds Configuration.ORIENTATION_* values.
     */
    private int orientation;
    private TextView loadingMessage;

    @Override
    protected void initArgs() {
        dragRedResultRecord = (DragRedResultRecord) getArguments().getSerializable("dragRedResultRecord");
        if (null != dragRedResultRecord) {
            redpacketId = dragRedResultRecord.getRedEnvelopeId();
        }
        // Orientation is read here and kept current by onConfigurationChanged; every later
        // resetRedpacketDetailStatus call picks its layout from this stored value.
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void loadDatas() {
        // The detail response arrives as this event rather than as a return value. The handler
        // casts the payload to RedpacketDetailRecord and shows the success state.
        mapEvent("room_drag_red_packet_detail_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object eventInfo) {
                showDragRedpacketDetail((RedpacketDetailRecord) eventInfo);
                return true;
            }
        });
        // Any send_gift_ok event closes the dialog, including the one that follows the sendGift
        // call made from onClick.
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object eventInfo) {
                dismissAllowingStateLoss();
                return true;
            }
        });
        // Sent only after both listeners are mapped, so the result event has a handler when it is
        // dispatched.
        GiftApiServer.openDragRedpacketDetail(redpacketId);
    }

    /**
     * 显示拖动礼物详情内容信息
     *
     * @param data
     */
    private void showDragRedpacketDetail(RedpacketDetailRecord data) {
        // Stored before the reset because the success branch passes data.getContent() to the
        // adapter.
        this.data = data;
        resetRedpacketDetailStatus(RESET_STATE_SUCCESS);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup runs before the view is returned. requestFeature must be called before the
        // dialog's content is added.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Together with the line below, this stops back presses and outside touches from
        // dismissing the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.dialog_redpaketdetails_result, container, false);

        //详情信息的更布局
        topRootView = (RelativeLayout) rootView.findViewById(R.id.rl_detail);
        // The initial visibilities match the loading state, which resetRedpacketDetailStatus
        // applies again at the end of this method.
        topRootView.setVisibility(View.GONE);
        //拖动礼物的第一行提示文字
        messageTipTxt1 = (TextView) rootView.findViewById(R.id.tv_pre);
        //拖动礼物的图标
        img666 = (ImageView) rootView.findViewById(R.id.siv_gift);
        //拖动礼物的数量符号
        flagTxt = (TextView) rootView.findViewById(R.id.tv_x);
        //拖动礼物数量
        redNumTxt = (TextView) rootView.findViewById(R.id.tv_num);
        //拖动礼物第二行的提示weny
        messageTipTxt2 = (TextView) rootView.findViewById(R.id.tv_after);
        //抽奖失败时候的失败文字
        messageFailTipTxt = (TextView) rootView.findViewById(R.id.tv_detail_draw_failed);
        //中奖信息列表
        redlist = (RecyclerView) rootView.findViewById(R.id.rl_draw_list);
        //所有更布局的内容
        contentView = (RelativeLayout) rootView.findViewById(R.id.content);
        //发送者头像
        imgUserIcon = (SimpleDraweeView) rootView.findViewById(R.id.siv_detail_send_avatar);
        //发送者头像的等级
        imgUserGrade = (ImageView) rootView.findViewById(R.id.ll_detail_level);
        //发送者头像的名称
        userNameTxt = (TextView) rootView.findViewById(R.id.tv_detail_name);
        //大家的手气 按钮
        sendRedPaket = (TextView) rootView.findViewById(R.id.tv_detail_send);

        //获取红包详情加载中的论文件更布局
        loadingRootView = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        loadingRootView.setVisibility(View.VISIBLE);
        //加载详情信息中的转圈圈动画view
        imgLoadingView = (LoadingView) rootView.findViewById(R.id.img_loading);
        //加载并获取详情失败的时候的刷新图
        imgLoadingFail = (ImageView) rootView.findViewById(R.id.img_loading_fail);

        //关闭按钮1
        imgClose = (ImageView) rootView.findViewById(R.id.iv_close);
        //关闭按钮2
        imgClose2 = (ImageView) rootView.findViewById(R.id.iv_close2);

        //刷新按钮
        reloadTxt = (TextView) rootView.findViewById(R.id.tv_reload);
        // Reload stays inert until the failed state enables it.
        reloadTxt.setClickable(false);
        reloadTxt.setFocusable(false);
        loadingMessage = (TextView) rootView.findViewById(R.id.tv_Loading_massage);
        // Only keeps a reference to the params. Nothing changes until setCommonParam runs.
        messageTipTxt2Param = (RelativeLayout.LayoutParams) messageTipTxt2.getLayoutParams();

        // Must come after every findViewById above, because the reset also touches the layout
        // views and the param holder.
        resetRedpacketDetailStatus(RESET_STATE_LOADING);
        return rootView;
    }

    /**
     * 重置状态 (1加载中 2加载失败 3加载成功)
     */
    private static final int RESET_STATE_LOADING = 1;
    private static final int RESET_STATE_FAILED = 2;
    private static final int RESET_STATE_SUCCESS = 3;

    /**
     * Switches the dialog between three states: loading shows the spinner, failed shows the fail
     * image and an active reload, and success shows topRootView with the list and header. Any
     * other state value only re-applies the orientation layout.
     */
    private void resetRedpacketDetailStatus(int state) {
        // Runs on every state change. The topMargin chosen in setCommonParam depends only on the
        // result code, so it can be set before the header content is filled.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setLandscapeParam();
        } else {
            setPortraitParam();
        }
        switch (state) {
            case RESET_STATE_LOADING://加载中
                topRootView.setVisibility(View.GONE);
                loadingRootView.setVisibility(View.VISIBLE);
                imgLoadingView.setVisibility(View.VISIBLE);
                imgLoadingFail.setVisibility(View.GONE);
                loadingMessage.setText("努力加载中...");
                reloadTxt.setClickable(false);
                reloadTxt.setFocusable(false);
                break;

            case RESET_STATE_FAILED://加载失败
                topRootView.setVisibility(View.GONE);
                loadingRootView.setVisibility(View.VISIBLE);
                imgLoadingView.setVisibility(View.GONE);
                imgLoadingFail.setVisibility(View.VISIBLE);
                loadingMessage.setText("糟糕,加载失败...");
                // The reload is the only way out of the failed state besides the close buttons.
                // Clicking it goes back to loading and sends the request again.
                reloadTxt.setClickable(true);
                reloadTxt.setFocusable(true);
                break;

            case RESET_STATE_SUCCESS://加载成功
                loadingRootView.setVisibility(View.GONE);
                topRootView.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are built on each success. After a reload they
                // replace the previous ones, so the list shows only the latest data.
                manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                //滚动的副布局
                adpter = new DragRedPaketDetailAdapter(getActivity());
                redlist.setLayoutManager(manager);
                redlist.setAdapter(adpter);
                adpter.setGiftData(data.getContent());
                if (dragRedResultRecord != null) {
                    int code = dragRedResultRecord.getCode();
                    // All success-only header views are hidden first and the failure text is shown
                    // at size 19. Case 0 reverses this, and the other cases only set text. For
                    // example, code 350004 keeps the fail layout with 19-size second-line text and
                    // a 55dp top margin.
                    messageFailTipTxt.setVisibility(View.VISIBLE);
                    messageTipTxt1.setVisibility(View.GONE);
                    img666.setVisibility(View.GONE);
                    flagTxt.setVisibility(View.GONE);
                    redNumTxt.setVisibility(View.GONE);
                    sendRedPaket.setVisibility(View.GONE);
                    messageTipTxt2.setTextSize(Util.dp2sp(getContext(), 19));
                    switch (code) {
                        case 0://成功
                            sendRedPaket.setVisibility(View.VISIBLE);
                            messageFailTipTxt.setVisibility(View.GONE);
                            messageTipTxt1.setVisibility(View.VISIBLE);
                            img666.setVisibility(View.VISIBLE);
                            flagTxt.setVisibility(View.VISIBLE);
                            redNumTxt.setVisibility(View.VISIBLE);
                            messageTipTxt1.setText("恭喜获得");
                            // Success uses smaller second-line text, 11 against 19 for failures.
                            messageTipTxt2.setTextSize(Util.dp2sp(getContext(), 11));
                            messageTipTxt2.setText("已存入您的包裹中");
                            break;
                        //没有绑定手机号
                        case 100017:
                            messageFailTipTxt.setText("领取红包");
                            messageTipTxt2.setText("需要绑定手机的哦~");
                            break;
                        //过期
                        case 350002:
                            messageFailTipTxt.setText("抢红包的");
                            messageTipTxt2.setText("时间已经结束了哦！");
                            break;
                        case 350001:
                            messageFailTipTxt.setText("好遗憾哦");
                            messageTipTxt2.setText("什么都没有抢到~");
                            break;

                        case 350004:// 已抢过
                            messageFailTipTxt.setText("这个红包");
                            messageTipTxt2.setText("你已经抢过了呦！");
                            break;
                        // Any unlisted code gets the same text as 350001.
                        default:
                            messageFailTipTxt.setText("好遗憾哦");
                            messageTipTxt2.setText("什么都没有抢到~");
                            break;
                    }
                    // content may be null. It is only used when the user is non-null.
                    DragRedPaketContent content = dragRedResultRecord.getContent();
                    SimpleUserChatRecord user = dragRedResultRecord.getUser();
                    if (user != null) {
                        ChatMessageRecord.UserChatStealthy stealthy = user.getStealthy();
                        String avatar = user.getAvatar();
                        int grade = user.getGrade();
                        String username = user.getUsername();
                        // Black is set first so that only the stealthy branch below turns the name
                        // purple.
                        userNameTxt.setTextColor(Color.parseColor("#000000"));
                        if (user.isStealthy()) {
                            // A stealthy sender is shown with a local resource avatar and the
                            // nickname from the stealthy record, and the grade badge is hidden.
                            avatar = "res:///" + R.mipmap.img_mystery_man_touxiang;
                            username = stealthy.nickname;
                            userNameTxt.setTextColor(Color.parseColor("#D164EF"));
                            imgUserGrade.setVisibility(View.GONE);
                        } else {
                            imgUserGrade.setVisibility(View.VISIBLE);
                        }
                        // This overrides the button visibility chosen by the code switch. For
                        // example, code 0 with the flag false still hides the send button. The
                        // override only runs when user is non-null.
                        getGiftFlag = dragRedResultRecord.isGetGiftFlag();
                        if (getGiftFlag) {
                            sendRedPaket.setVisibility(View.VISIBLE);
                        } else {
                            sendRedPaket.setVisibility(View.GONE);
                        }
                        if (content != null) {
                            // The gift icon is replaced only when a config exists for the gift
                            // name and its image URL is non-empty. Otherwise img666 keeps its
                            // inflated image.
                            GiftConfigRecord giftConfig = ConfigModel.getInstance().getGiftConfig(content.getName());
                            if (null != giftConfig) {
                                String giftImgUrl = ConfigModel.getGiftImgUrl(giftConfig);
                                if (!TextUtils.isEmpty(giftImgUrl)) {
                                    img666.setImageURI(Uri.parse(giftImgUrl));
                                }
                            }
                            //设置拖动礼物的当前数量
                            redNumTxt.setText(content.getCount() + "");
                        }

                        if (!TextUtils.isEmpty(avatar)) {
                            ImageLoader.getInstance().showStaticImage(imgUserIcon, avatar);
                        }
                        // The grade bitmap is set even for stealthy senders, whose badge view is
                        // hidden.
                        Bitmap bitmap = GradeTool.getUserIcon(getContext(), grade, 0);
                        imgUserGrade.setImageBitmap(bitmap);
                        if (!TextUtils.isEmpty(username)) {
                            // The name is parsed as HTML, so markup in it is rendered instead of
                            // shown as text. An empty name clears any earlier text.
                            userNameTxt.setText(Html.fromHtml(username));
                        } else {
                            userNameTxt.setText("");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initEvents() {
        // The tags are matched by string in onClick. Both close buttons share one tag.
        addOnClickListener(imgClose, "close");
        addOnClickListener(imgClose2, "close");
        addOnClickListener(sendRedPaket, "sendRedPaket");
        addOnClickListener(reloadTxt, "relodRedPaketDetail");
    }

    @Override
    protected void onClick(View view, String tag) {
        if ("close".equals(tag)) {
            dismissAllowingStateLoss();
        } else if ("sendRedPaket".equals(tag)) {
            //点击了大家的手气
            DragRedPaketContent content = dragRedResultRecord.getContent();
            GiftConfigRecord giftConfig = ConfigModel.getInstance().getGiftConfig(content.getName());
            if (null == giftConfig) {
                return;
            }
            // The cost is passed on only when costType is 1. For example, costType 2 sends cost 0
            // with "2" as the type string.
            double cost = 0;
            if (giftConfig.getCostType() == 1) {
                cost = giftConfig.getCostValue();
            }

            // When this send succeeds, the send_gift_ok event mapped in loadDatas closes the
            // dialog.
            GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), content.getName(), String.valueOf(content.getCount()), false, false, giftConfig.getCostType() + "", cost, "0", 1);
        } else if ("relodRedPaketDetail".equals(tag)) {
            //再次发送请求
            resetRedpacketDetailStatus(RESET_STATE_LOADING);
            GiftApiServer.openDragRedpacketDetail(redpacketId);
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only this named server error moves the dialog to the failed state. Other errors leave it
        // loading.
        if ("close_drag_red_packet_detail_result".equals(event.getName())) {
            resetRedpacketDetailStatus(RESET_STATE_FAILED);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the activity handles configuration changes itself, the dialog is not recreated, so
        // the stored orientation must be updated here for later resets.
        super.onConfigurationChanged(newConfig);
        // This stores the new orientation and changes the layout for it. The shown state stays
        // as it was.
        orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setLandscapeParam();
        } else {
            setPortraitParam();
        }
    }

    /**
     * In landscape the content area has a fixed 60dp height. In portrait it wraps its content.
     */
    public void setLandscapeParam() {
        setCommonParam();
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParam.height = Util.dp2px(getContext(), 60);
        contentView.setLayoutParams(layoutParam);
        // Re-applies the shared params so that the topMargin set in setCommonParam is laid out.
        messageTipTxt2.setLayoutParams(messageTipTxt2Param);
    }

    public void setPortraitParam() {
        setCommonParam();
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParam);
        messageTipTxt2.setLayoutParams(messageTipTxt2Param);
    }

    /**
     * 横竖屏切换公用属性
     */
    private void setCommonParam() {
        if (dragRedResultRecord != null) {
            int code = dragRedResultRecord.getCode();
            if (code == 0) {
                messageTipTxt2Param.topMargin = Util.dp2px(getContext(), 20);
            } else {
                messageTipTxt2Param.topMargin = Util.dp2px(getContext(), 55);
            }
        } else {
            messageTipTxt2Param.topMargin = Util.dp2px(getContext(), 55);
        }
    }

    @Override
    public void onDestroyView() {
        // The close event is dispatched while the view still exists, before the base class tears
        // it down.
        Event.dispatchCustomEvent("close_drag_red_packet_detail_result");
        super.onDestroyView();

    }
}
