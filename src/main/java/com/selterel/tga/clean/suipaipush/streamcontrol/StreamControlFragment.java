/*
 * Runs the on-screen controls for a host who is streaming from the camera: the header, chat list,
 * bottom input bar, gift and notification views, and the mic, flash, camera and beauty buttons.
 * The presenter pushes poll messages through the StreamControlView callbacks, and each one is
 * routed to its matching view. Button clicks act on the camera pusher owned by the hosting
 * SuiPaiPushActivity. Beauty state is posted on EventBus as a MeiyanStateEvent, and updateMeiyanUi
 * redraws the beauty button from it. initView and initData both dereference roomInfo, so it must
 * already be set when they run.
 */
package com.selterel.tga.clean.suipaipush.streamcontrol;

import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.heart.HeartAnimSurfaceView;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;

import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftViewManager;
import com.selterel.tga.clean.commonlive.giftview.ComboGiftView;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.MeiyanStateEvent;
import com.selterel.tga.clean.event.EnterRoomEvent;
import com.selterel.tga.clean.suipaipush.SuiPaiPushActivity;
import com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderView;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.commonlive.card.UserCardParams;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotification;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView;
import com.selterel.tga.clean.view.inputview.StreamBottomView;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MeiyanView;
import com.selterel.tga.view.OnResizeListener;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.ToggleMenu;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 直播流控制部分
 */
public class StreamControlFragment extends MvpFragment implements StreamControlView, MeiyanView.MeiyanListener {

    public static final String TAG = StreamControlFragment.class.getSimpleName();

    @BindView(R.id.rl_stream_controller)
    RelativeLayout rlContainer;
    @BindView(R.id.list)
    ResizeLayout listContainer;  //含有布局聊天列表和下坠中的键盘，用来监听键盘打开关闭
    @BindView(R.id.headerview)
    StreamHeaderView headerView; //流头部控件
    @BindView(R.id.streamBottomView)
    StreamBottomView bottomView; //入口按钮，点击可弹出输入法
    @BindView(R.id.chat_list_view)
    ChatListLayout chatRecyclerView;  //聊天列表

    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;   //查看更多 按钮

    @BindView(R.id.lLSpecialstream)
    RelativeLayout lLSpecialRootView;

    @BindView(R.id.heartAnimSv)
    HeartAnimSurfaceView mHeartAnimSv;   //飞心动画

    @BindView(R.id.togglemenu)
    ToggleMenu toggleMenu;  //控制摄像头
    @BindView(R.id.menu_toggle)
    ImageButton ibMenu;  //控制摄像头
    @BindView(R.id.ib_mic_toggle)
    ImageButton ibMic; //控制静音

    @BindView(R.id.ib_light_toggle)
    ImageButton ibLight;//控制闪光灯开关

    @BindView(R.id.global_notification_view)
    ConsumeNotificationView consumeNotificationView; //顶部消息滚动

    @BindView(R.id.vip_enter_room_view)
    VipEnterRoomView vipEnterRoomView;
    @BindView(R.id.giftview)
    PluGiftWindow mGiftView;

    /**
     * Created once in initGiftWindow over lLSpecialRootView; while it is null, onSpecialMessage
     * drops every message, type 6 included.
     */
    private GiftViewManager giftViewManager; //礼物view管理
    private ComboGiftView comboGiftView; //连击礼物view

    @BindView(R.id.imgMeiyan)
    ImageButton imgMeiyan;

    /**
     * Not bound from the layout and never created in this class, so it must be assigned before
     * openGuard runs.
     */
    LoginNavigator guardRoomManager; //开通守护

    private MeiyanView meiyanView;
    /**
     * showCard is called in initData and release in onDestroyView.
     */
    UserCardManager userCardPresenter;//用户头像卡片
    private ArrayList<String> tagList = new ArrayList<>(); //聊天列表tags
    /**
     * createPresenter returns this field unchanged, so it must be assigned before the base
     * fragment asks for the presenter, or null is returned.
     */
    StreamControlPresenter presenter;
    /**
     * Read from the camera pusher in initData; when true, the beauty button opens the MeiyanView
     * panel with several levels, otherwise it toggles a single filter on and off.
     */
    private boolean meiyanPanelMode = false;//美颜面板模式
    /**
     * True while a filter other than TYPE_FILTER_CLOSE is chosen; it is changed by onClick and
     * onMeiyanSelected and posted in MeiyanStateEvent after each change.
     */
    private boolean meiyanEnabled = false;//美颜是否开启
    /**
     * Flipped locally on each accepted flash click and passed to switchLight; it is never read
     * back from the pusher.
     */
    private boolean lightOn = false;  //闪光灯是否开启 默认false 关闭
    /**
     * Starts false and is flipped on each mic click before being passed to setMuted.
     */
    private boolean micMuted = false; //静音是否开启
    /**
     * Updated only by positive counts from the header callback, so it keeps the last positive
     * value it received.
     */
    private int rankValue = 0; //排名
    /**
     * Like rankValue, it holds the last positive total, e.g. totals 120 and then 0 leave it at
     * 120.
     */
    private int heartValue = 0; //爱心

    private ShareHelper shareHelper;
    ShareParamsMapper shareParamsMapper;
    LivingRoomInfo roomInfo;

    private long startTime; //记录开播时间

    /**
     * Hands the injected presenter to the base fragment.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected StreamControlPresenter getPresenter() {
        return presenter;
    }

    /**
     * roomInfo, presenter, userCardPresenter, shareParamsMapper and guardRoomManager are neither
     * bound from the layout nor created here, so they must be filled by these two calls before
     * initView and initData read them.
     */
    @Override
    public void initComponent() {
        QtStreamControlFragment.injectRoomInfo(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_control;
    }

    @Override
    protected void initView(View view) {
        // STATE_HIDDEN keeps the keyboard closed when the window gains focus; ADJUST_RESIZE
        // shrinks the window when the keyboard opens, which is what gives listContainer its size
        // changes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initChatList reads roomInfo, so roomInfo must be non-null here.
        initChatList();
        initGiftWindow();
        initMeiyan();
        initNotificationWidth();
        applyStatusBarPadding();
    }

    /**
     * On KitKat (API 19) and newer, the list container fits system windows and the header's top
     * margin grows by the status bar height, e.g. 10px + 60px = 70px. Older versions leave the
     * layout untouched. The margin is added to, not set, so each extra call moves the header down
     * again.
     */
    private void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listContainer.setFitsSystemWindows(true);
        } else {
            return;
        }
        int statusHeight = StatusBarCompat.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        if (headerLayoutParams != null) {
            headerLayoutParams.topMargin += statusHeight;
            headerView.setLayoutParams(headerLayoutParams);
        }
    }

    @Override
    protected void initData() {
        // These unchecked casts require the host activity to be SuiPaiPushActivity; any other host
        // throws ClassCastException.
        meiyanPanelMode = ((SuiPaiPushActivity) getActivity()).getCameraPusher().isMeiyanPanelMode(); //是否以面板的方式展示美颜
        meiyanEnabled = ((SuiPaiPushActivity) getActivity()).getCameraPusher().isBeautyOn(); // 美颜开关状态
        startTime = System.currentTimeMillis();
        meiyanView.setMeiyanState(meiyanEnabled ? 1 : 0);

        // A type 0 event sets the beauty button icon through updateMeiyanUi.
        EventBus.getDefault().post(new MeiyanStateEvent(0, meiyanEnabled)); //初始化美颜按钮 ui
        LogUtil2.log("stream control ---" + meiyanPanelMode);
        headerView.setRoomInfo(roomInfo, getActivity().getSupportFragmentManager());
        presenter.setRoomInfo(roomInfo);
        chatRecyclerView.setRoomInfo(roomInfo.getUserId(), roomInfo.getGrade(), roomInfo.getRoomId());
        userCardPresenter.showCard(new UserCardParams("", presenter.getCardRoomInfo()));

    }

    @Override
    public void showVipEnter(UserBean userBean) {
        // A null user shows nothing.
        if (userBean == null) return;
        EnterRoomEvent event = new EnterRoomEvent(userBean);
        vipEnterRoomView.showEnterRoom(event);
    }



    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only onImeBack acts; it returns hideBottomIfShown's result: false after closing an open
        // input, true when nothing was open.
        listContainer.setOnResizeListener(new OnResizeListener() {
            @Override
            public void onLayout(boolean changed, int l, int t, int r, int b) {

            }

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }

            @Override
            public boolean onImeBack() {
                return hideBottomIfShown();
            }


        });

        headerView.setCallback(new StreamHeaderView.HeaderCallback() {
            @Override
            public void onLikeCountChanged(int curr, int total) {  //notify addHeat
                mHeartAnimSv.addHearts(curr);
                if (total > 0) {
                    heartValue = total;
                }
            }

            @Override
            public void onOnlineCountChanged(int count) {
                if (count > 0) {
                    rankValue = count;
                }
            }

        });

        bottomView.setCallBack(new StreamBottomView.StreamBottomCallback() {
            @Override
            public void onInputVisibilityChanged(boolean showOrHide) { //底部栏隐藏或展示
                if (headerView != null) {
                    headerView.setVisibility(showOrHide ? View.GONE : View.VISIBLE);
                }
                if (toggleMenu != null) {
                    toggleMenu.setVisibility(showOrHide ? View.GONE : View.VISIBLE);
                    if (mGiftView != null) {
                        mGiftView.setPanelsVisible(!showOrHide, false);
                    }
                }
            }

            @Override
            public boolean onSendMessage(boolean isCommond, String msg) {
                // Reports success to the bottom view right after handing the message to the
                // presenter.
                presenter.sendMessage(msg, isCommond);
                return true;
            }

            @Override
            public void onShareClick() { //分享
                // The helper is built once with room type 2 and then reused; it is still built
                // when roomInfo is null, but no share sheet is shown then.
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(getActivity());
                    shareHelper.setRoomType(2);
                }
                if (roomInfo != null) {
                    shareHelper.show(getChildFragmentManager(), shareParamsMapper.buildFromLivingRoom(roomInfo), "", roomInfo.getRoomId());
                }
            }

            @Override
            public void onCloseClick() {
                // Closing works only through SuiPaiPushActivity's confirmation dialog; any other
                // host ignores the click.
                if (getActivity() == null || !(getActivity() instanceof SuiPaiPushActivity)) {
                    return;
                }
                ((SuiPaiPushActivity) getActivity()).showCloseDialog();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mHeartAnimSv.resumeAnim();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the heart animation along with pausing it; onResume restarts it.
        if (mHeartAnimSv != null) {
            mHeartAnimSv.pauseAnim();
            mHeartAnimSv.stopAnim();
        }

    }

    @Override
    public void onDestroyView() {
        // These releases run before super.onDestroyView, while the bound view fields still hold
        // their views.
        if (consumeNotificationView != null) {
            LogUtil2.log(StreamControlFragment.class.getName() + "----->globalNotificationView解除订阅");
            consumeNotificationView.stopPolling();
            consumeNotificationView.release();

        }
        if (userCardPresenter != null) {
            userCardPresenter.release();
        }
        if (comboGiftView != null) {
            comboGiftView.release();
        }

        if (vipEnterRoomView != null) {
            vipEnterRoomView.release();
        }
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets mHeartAnimSv and mGiftView to null, so each release is skipped
        // if unbinding already happened.
        if (mHeartAnimSv != null) {
            mHeartAnimSv.releaseAnim();
        }
        if (mGiftView != null) {
            mGiftView.release();
        }
    }

    //---------------------------------------------初始化view Start----------------------------

    private void initChatList() {
        chatRecyclerView.setType(4);
        chatRecyclerView.setRoomInfo(roomInfo.getUserId(), roomInfo.getGrade(), roomInfo.getRoomId());
        // Each new chat message returns the screen to header mode, closing the input.
        chatRecyclerView.setOnChatListListener(new ChatListLayout.ChatListListener() {
            @Override
            public void onMsgUpdated() {
                showHeaderAndHideInput();
            }
        });
        // A touch anywhere on the container closes the input; returning false leaves the touch
        // unconsumed, so the views still handle it.
        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showHeaderAndHideInput();
                return false;
            }
        });
    }

    private void initGiftWindow() {
        // The null check keeps a single manager when this runs more than once.
        if (giftViewManager == null) {
            giftViewManager = new GiftViewManager(lLSpecialRootView);
            giftViewManager.setEnabled(true);
        }
        if (mGiftView != null) {
            mGiftView.setFrom(0);
        }
    }

    private void initMeiyan() {
        // The panel is built in code, not from the layout; with this fragment as its listener,
        // level picks arrive in onMeiyanSelected.
        meiyanView = new MeiyanView(getContext());
        meiyanView.setMeiyanListener(this);
    }


    //---------------------------------------------初始化view end------------------------------



    private void initNotificationWidth() {
        // 250dp is converted to pixels, e.g. 750px at density 3, and applied to both the view's
        // width and its text width.
        int width = ScreenUtil.dip2px(getContext(), 250f);
        consumeNotificationView.getLayoutParams().width = width;
        consumeNotificationView.setTextViewWidth(width);
    }

    @OnClick({R.id.ib_mic_toggle, R.id.ib_light_toggle, R.id.img_change_text, R.id.img_camera_switch, R.id.imgMeiyan, R.id.togglemenu})
    public void onClick(View view) {
        // Drops a click that follows another too quickly, on top of the debouncing in the
        // binding's listeners.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_mic_toggle:
                // The new mute state drives the pusher, the icon and the toast.
                micMuted = !micMuted;
                ((SuiPaiPushActivity) getActivity()).getCameraPusher().setMuted(micMuted);
                ibMic.setImageResource(!micMuted ? R.drawable.ic_camera_micphone_off : R.drawable.ic_camera_micphone_on);

                DialogUtil.showToast(!micMuted ? getString(R.string.str_mic_on) : getString(R.string.str_mic_off));
                break;
            case R.id.ib_light_toggle:
                // When the pusher reports the flash unavailable, only a toast is shown and lightOn
                // keeps its value.
                if (((SuiPaiPushActivity) getActivity()).getCameraPusher().isLightDisabled()) { //不能开启闪光灯
                    DialogUtil.showToast(getContext().getString(R.string.str_can_not_light));
                    break;
                }
                lightOn = !lightOn;
                ((SuiPaiPushActivity) getActivity()).getCameraPusher().switchLight(lightOn);
                ibLight.setImageResource(lightOn ? R.drawable.ic_camera_light_off : R.drawable.ic_camera_light_on);
                DialogUtil.showToast(lightOn ? getString(R.string.str_ligt_on) : getString(R.string.str_ligt_off));
                break;
            case R.id.img_change_text:
                switchChatTextSize();
                break;
            case R.id.img_camera_switch:
                // Switching cameras also turns the flash off. The type 1 event is ignored by
                // updateMeiyanUi, which acts only on type 0.
                if (getActivity() != null && getActivity() instanceof SuiPaiPushActivity) {
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().switchCamera();
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().switchLight(false);
                    EventBus.getDefault().post(new MeiyanStateEvent(1, false));
                }
                break;
            case R.id.imgMeiyan:
                // Panel mode opens the level panel anchored on the button. Otherwise each click
                // toggles between TYPE_FILTER_1 and TYPE_FILTER_CLOSE, and the event is posted
                // even when the host check fails, carrying the unchanged state.
                if (meiyanPanelMode) {
                    meiyanView.show(view);
                } else {
                    if (getActivity() != null && getActivity() instanceof SuiPaiPushActivity) {
                        meiyanEnabled = !meiyanEnabled;
                        ((SuiPaiPushActivity) getActivity()).getCameraPusher().setFilter(meiyanEnabled ? CameraFilter.TYPE_FILTER_1 : CameraFilter.TYPE_FILTER_CLOSE);
                        DialogUtil.showToast(meiyanEnabled ? getString(R.string.str_meiyan_on) : getString(R.string.str_meiyan_off));
                    }
                    EventBus.getDefault().post(new MeiyanStateEvent(0, meiyanEnabled));
                }
                break;
            default:
                break;
        }
    }


    //----------------------------------view接口方法实现-----------------------------


    @Override
    public void showToast(String msg) {
        DialogUtil.showToast(msg);
    }

    @Override
    public void onChatMessage(PollMsgBean pollMsgBean) {
        if (chatRecyclerView != null) {
            chatRecyclerView.receiveMsg(pollMsgBean);
        }
    }

    @Override
    public void onGiftMessage(PollMsgBean pollMsgBean, int showType) {
        if (mGiftView != null) {
            mGiftView.onPollGift(pollMsgBean, showType);
        }
    }

    @Override
    public void onConsumeMessage(PollMsgBean pollMsgBean) {
        // No null check, so this must only be called while the view is bound.
        consumeNotificationView.addNotification(new ConsumeNotification(pollMsgBean));
    }


    @Override
    public void onSpecialMessage(int type, PollMsgBean pollMsgBean) {
        // Type 5 plays through the gift manager, type 6 is forwarded to the activity, and all
        // other types are ignored.
        if (giftViewManager == null) {
            return;
        }
        switch (type) {
            case 5:
                giftViewManager.addGift(new GiftInfo(pollMsgBean));
                break;
            case 6:
                if (getActivity() instanceof SuiPaiPushActivity){
                    ((SuiPaiPushActivity) getActivity()).onPollMessage(pollMsgBean);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void updateStatusBarMode() {
        ((SuiPaiPushActivity)getActivity()).applyStatusBarMode(102);
    }

    @Override
    public void onComboGift(PollMsgBean pollMsgBean) {
        if (mGiftView == null) {
            return;
        }

    }




    //-------------------------聊天列表------------------------------

    private void switchChatTextSize() {
        int msgCount = chatRecyclerView.getMsgCount();
        String text = "";
        if (msgCount == 14) {
            text = getString(R.string.str_msg_small);
        } else if (msgCount == 16) {
            text = getString(R.string.str_msg_middle);
        } else if (msgCount == 18) {
            text = getString(R.string.str_msg_big);
        }
        DialogUtil.showToast(text);
    }


    //----------------------------聊天输入框与布局相关------------------------

    /**
     * 如果输入框打开则隐藏键盘
     */
    public boolean hideBottomIfShown() {
        // Returns true when there is nothing to close, because the bottom view is gone or its
        // input is closed; otherwise it closes the input and returns false.
        if (bottomView == null || !bottomView.isInputOpen()) {
            return true;
        }
        showHeaderAndHideInput();
        return false;
    }

    public void showHeaderAndHideInput() {
        // Acts only when all three views are still bound.
        if (!ViewUtils.hasNull(headerView, bottomView, toggleMenu)) {
            headerView.setVisibility(View.VISIBLE);
            bottomView.init();
            toggleMenu.collapse(false);
        }
    }

    @Override
    public void onMeiyanSelected(int index) {
        // Index 0 turns beauty off and 1 to 3 select TYPE_FILTER_1 to TYPE_FILTER_3. Any other
        // index marks beauty enabled without changing the filter. The event is posted only when
        // the host is SuiPaiPushActivity.
        meiyanEnabled = index != 0;
        if (getActivity() != null && getActivity() instanceof SuiPaiPushActivity) {
            switch (index) {
                case 0:
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_CLOSE);
                    break;
                case 1:
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_1);
                    break;
                case 2:
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_2);
                    break;
                case 3:
                    ((SuiPaiPushActivity) getActivity()).getCameraPusher().setFilter(CameraFilter.TYPE_FILTER_3);
                    break;
            }
            EventBus.getDefault().post(new MeiyanStateEvent(0, meiyanEnabled));
        }

    }

    @Subscribe
    public void updateMeiyanUi(MeiyanStateEvent event) {
        // Only type 0 events change the icon.
        if (event.getType() == 0) {
            imgMeiyan.setImageResource(event.isEnabled() ? R.drawable.btn_meiyan_white_off : R.drawable.btn_meiyan_white_on);
        }
    }

    @Subscribe
    public void showInputEvent(ChatEvent chatEvent) {
        // Ignores the event while the view or room is missing, or when it targets another room id.
        // Even then, the input opens only for a show event with non-empty text, and hide events do
        // nothing here.
        if (bottomView == null || chatEvent == null || roomInfo == null) {
            return;
        }
        int roomId = chatEvent.getRoomId();
        if (roomInfo.getRoomId() != roomId) {//當前主播ID不匹配時，則不彈出輸入狀態
            return;
        }
        boolean isShow = chatEvent.isShow();
        String text = chatEvent.getText();
        if (isShow && !TextUtils.isEmpty(text)) {
            bottomView.showInputWithHint(text);
        }
    }

    /** The host's camera is pushing: the back key then asks before closing the live. */
    public boolean isStreaming() {
        // False whenever the host is not SuiPaiPushActivity.
        return getActivity() instanceof SuiPaiPushActivity && ((SuiPaiPushActivity) getActivity()).getCameraPusher().isStreaming();
    }

    @Override
    public void openGuard(long userId) {
        if (roomInfo != null) {
            // The guard info comes from roomInfo alone: the host user id converted by
            // StringUtil.parseInt with 0 as its second argument, then the room id and logo.
            guardRoomManager.toOpenGuard(getActivity(), new GuardRoomInfo(StringUtil.parseInt(roomInfo.getUserId(), 0), roomInfo.getRoomId(), roomInfo.getLogo()));
        }
    }
}
