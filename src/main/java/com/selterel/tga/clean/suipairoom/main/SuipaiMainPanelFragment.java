/*
 * Drives the overlay panel of a live room: it binds room info to the header, chat list, bottom
 * input bar, gift windows and a VIP entry banner, and keeps them in step with orientation, soft
 * keyboard, touches and fragment lifecycle. The first updateRoomInfo call does a full bind through
 * bindRoomInfo, and later calls only refresh the header, chat list and orientation-dependent
 * layout. Presenter callbacks from SuipaiMainView route incoming poll messages to the chat list,
 * the gift window, the notification bar or onSuperGiftEvent. Keyboard changes are found by
 * comparing lastKeyboardState with the bottom view on each global layout pass. The host must call
 * setRoomPresenter for loading, close, live-state and guide callbacks to reach it.
 */
package com.selterel.tga.clean.suipairoom.main;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.calvavel.player.util.NetworkUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.RoomAdvertEntity;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.basedomain.event.RoomEvent;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.card.UserCardParams;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftViewManager;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.navigation.MainComponent;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.SuperGiftEvent;
import com.selterel.tga.clean.event.EnterRoomEvent;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.tga.clean.suipairoom.SuipaiActivity;
import com.selterel.tga.clean.suipairoom.basic.PanelCallback;
import com.selterel.tga.clean.suipairoom.main.view.SuipaiGuideView;
import com.selterel.tga.clean.suipairoom.main.view.SuipaiHeaderView;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotification;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView;
import com.selterel.tga.clean.view.inputview.SuipaiBottomLiveView;
import com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.OnResizeListener;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.heart.HeartAnimSurfaceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as its own global layout listener on the controller's view tree in onViewCreated and
 * unregistered in onDestroyView, so it acts as the keyboard watcher for the whole panel.
 */
public class SuipaiMainPanelFragment extends MvpFragment implements ViewTreeObserver.OnGlobalLayoutListener, SuipaiMainView {
    /**
     * Public, static and not final; it is used as a prefix in log lines.
     */
    public static String TAG = SuipaiMainPanelFragment.class.getSimpleName();
    /**
     * Never assigned in this class; createPresenter hands it to the base class, and several
     * callbacks null-check it before use.
     */
    SuipaiRoomPresenter presenter;
    @BindView(R.id.global_notification_view)
    ConsumeNotificationView consumeNotificationView;
    @BindView(R.id.suipBottomView)
    SuipaiBottomLiveView suipaiBottomView;
    @BindView(R.id.headerview)
    SuipaiHeaderView headerView;
    @BindView(R.id.chatListLy)
    ChatListLayout chatListLy;
    @BindView(R.id.suipai_player_controller)
    RelativeLayout allView;
    @BindView(R.id.rlController)
    ResizeLayout controller;
    @BindView(R.id.giftview)
    PluGiftWindow giftSendWindow;
    @BindView(R.id.advert_image_btn)
    SimpleDraweeView imgAdvert;
    /**
     * Not assigned in this class either; bindRoomInfo stops early while it is null, and
     * onDestroyView releases it.
     */
    UserCardManager userCardHelper;
    @BindView(R.id.lLSpecialsproom)
    RelativeLayout lLSpecialRootView;
    ShareParamsMapper shareParamsMapper;
    @BindView(R.id.heartAnimSv)
    HeartAnimSurfaceView mHeartAnimSv;
    @BindView(R.id.lwfSurfaceLayout)
    LwfGLSurfaceLayout mLwfLayout;
    MainComponent mainComponent;
    /**
     * Latest room info, written by bindRoomInfo before its null checks and by every refresh; click
     * listeners read this field at click time, so they always act on the current room.
     */
    private LivingRoomInfo livingRoomInfo;
    /**
     * Host callback set through setRoomPresenter; it stays null until then, and every use checks
     * it.
     */
    private PanelCallback roomPresenter;
    /**
     * Created in initView over the special-effects root; it renders large gift animations and
     * global notifications and must be told the orientation before updateLayout is called.
     */
    private GiftViewManager giftViewPresenter;
    /**
     * Built lazily by createVipView and moved between two parents by addVipEnterView whenever the
     * orientation is applied.
     */
    private VipEnterRoomView vipEnterRoomView;
    private SuipaiGuideView guideView;

    /**
     * True until the first updateRoomInfo call; it is cleared even if bindRoomInfo returned early,
     * so every later call takes the lighter refresh path.
     */
    private boolean firstLoad = true;
    /**
     * Last keyboard state acted on; onViewCreated seeds it with the opposite of the current state,
     * so the first onGlobalLayout always applies the real state once.
     */
    private boolean lastKeyboardState = true;
    /**
     * Last value passed to setPlayTime; onResume replays it into updateTime only when it is above
     * zero.
     */
    private long playTime = 0;
    /**
     * onTouchInteraction wraps index back to 0 once it passes the last position of indexes, which
     * is 5 for six entries.
     */
    private int index = 0, indexes[] = {0, 1, 2, 3, 4, 5};
    /**
     * Six labels, one per position in indexes.
     */
    private String[] names = new String[]{"城堡", "兰博基尼", "花海", "飞机", "轮船", "召唤神龙"};

    /**
     * Routed through getSuipaiPresenter, which is protected and can be overridden, so the base
     * class and this class see the same object.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return getSuipaiPresenter();
    }

    protected SuipaiRoomPresenter getSuipaiPresenter() {
        return presenter;
    }


    /**
     * Runs the base setup first, then injects the non-view members; fields without BindView, such
     * as presenter, userCardHelper and shareParamsMapper, get no other assignment here.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suipai_main;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Must run before any layout pass so the header's extra top margin is in place when the
        // panel is first measured.
        initStatusBar();
        giftViewPresenter = new GiftViewManager(lLSpecialRootView);
        chatListLy.setType(2);
        // 250 dp becomes a pixel width, for example 750 px at density 3; the same value goes to
        // the container's layout params and to the inner text view so the text never exceeds its
        // box.
        int width = ScreenUtil.dp2px(getContext(), 250);
        consumeNotificationView.getLayoutParams().width = width;
        consumeNotificationView.setTextViewWidth(width);
        consumeNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("Fragment =====点击全局消息通知");
                // Before any room info has been bound the click does nothing.
                if (livingRoomInfo != null) {
                    consumeNotificationView.openNotification(livingRoomInfo.getRoomId(), "sui_pai_room");
                }
            }
        });
        if (giftSendWindow != null) {
            giftSendWindow.setFrom(0);
        }
    }


    /**
     * 状态栏适配：标题栏沉浸式，需加上状态栏高度的间距
     */
    private void initStatusBar() {
        // From KitKat the window can draw under a translucent status bar, so the controller fits
        // system windows and the header is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            controller.setFitsSystemWindows(true);
            int statusHeight = StatusBarCompat.getStatusBarHeight(mActivity);
            addTopMargin(headerView, statusHeight);
        }
    }


    /**
     * Adds to the existing margin instead of replacing it, so a header with an 8 px margin and a
     * 24 px status bar ends at 32 px, and calling this twice would add the height twice; the cast
     * requires a RelativeLayout parent.
     */
    private void addTopMargin(View view, int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.topMargin += topMargin;
            view.setLayoutParams(params);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Full first-time bind: it stores the info, stops if any collaborator is still null, reveals
     * the panel, hands the info to each child view and the presenter, and then lays out for the
     * current orientation.
     */
    private void bindRoomInfo(LivingRoomInfo livingRoomInfo) {
        this.livingRoomInfo = livingRoomInfo;
        // If this returns, the panel stays hidden and the loading state is not cleared, yet
        // livingRoomInfo is already stored for listeners.
        if (EmptyUtils.hasNull(livingRoomInfo, allView, headerView, presenter, suipaiBottomView, chatListLy
                , giftViewPresenter, userCardHelper)) {
            return;
        }
        allView.setVisibility(View.VISIBLE);
        // Tells the host that loading is over only once the panel is visible.
        if (roomPresenter != null) {
            roomPresenter.setLoading(false);
        }

        Logger.debug("livingRoomInfo=" + livingRoomInfo.toString());
        headerView.bindRoomInfo(livingRoomInfo, getActivity().getSupportFragmentManager());
        presenter.setRoomInfo(livingRoomInfo);
        suipaiBottomView.setLivingRoomInfo(livingRoomInfo);
        // the gift window loads the room's gifts and sends them to the room shown (as the game room starts it)
        com.selterel.livecore.gift.GiftEventFactory.start(getActivity(), String.valueOf(livingRoomInfo.getRoomId()));
        chatListLy.setRoomInfo(livingRoomInfo.getUserId(), livingRoomInfo.getGrade(), livingRoomInfo.getRoomId());

        // setRequestedOrientation takes effect later, so isPortrait below still reflects the
        // current configuration; the matching re-layout for a new orientation arrives through
        // onConfigurationChanged.
        updateOrientation(livingRoomInfo);
        boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        giftViewPresenter.setPortrait(isPortrait);
        addVipEnterView(isPortrait);
        updateGiftLayout(isPortrait);
        // Uses the card info from the presenter, which received the room info two steps above.
        userCardHelper.showCard(new UserCardParams("sui_pai_room", presenter.getCardRoomInfo()));

    }

    /**
     * Called for every room info update; only the first call does the full bind.
     */
    public void updateRoomInfo(LivingRoomInfo livingRoomInfo) {
        if (firstLoad) {
            bindRoomInfo(livingRoomInfo);
            firstLoad = false;
            return;
        }
        Logger.info(TAG + "更新状态");
        // The refresh path skips the presenter, bottom view and gift start, and it dereferences
        // headerView, chatListLy and giftViewPresenter without null checks.
        this.livingRoomInfo = livingRoomInfo;
        headerView.setRoomInfo(livingRoomInfo);
        chatListLy.setRoomInfo(livingRoomInfo.getUserId(), livingRoomInfo.getGrade(), livingRoomInfo.getRoomId());
        updateOrientation(livingRoomInfo);
        boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        giftViewPresenter.setPortrait(isPortrait);
        addVipEnterView(isPortrait);
        updateGiftLayout(isPortrait);
        // The listener is replaced on each refresh, and it reads the field at click time, so it
        // opens the notification for the newest room id.
        consumeNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("Fragment =====点击全局消息通知");
                if (SuipaiMainPanelFragment.this.livingRoomInfo != null) {
                    consumeNotificationView.openNotification(SuipaiMainPanelFragment.this.livingRoomInfo.getRoomId(),
                            "sui_pai_room");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("onHiddenChanged=" + hidden);
        if (hidden) {
            if (mHeartAnimSv != null) {
                mHeartAnimSv.pause();
                mHeartAnimSv.clear();
            }
            mLwfLayout.setAnimVisible(false);
        } else {
            if (mHeartAnimSv != null) {
                mHeartAnimSv.resume();
            }
            mLwfLayout.setAnimVisible(true);
        }
    }

    /**
     * A view can have only one parent, so it is detached before each addView; in portrait it goes
     * into the controller above the chat list, and in landscape into the outer panel below the
     * notification view.
     */
    private void addVipEnterView(boolean isPortrait) {
        createVipView();
        if (isPortrait) {
            removeVipView();
            // RelativeLayout rules refer to siblings, so the anchor id is resolved among the new
            // parent's children.
            controller.addView(vipEnterRoomView, createVipLayoutParams(RelativeLayout.ABOVE, R
                    .id.chatListLy));

        } else {
            removeVipView();
            allView.addView(vipEnterRoomView, createVipLayoutParams(RelativeLayout.BELOW, R.id
                    .global_notification_view));
        }
        vipEnterRoomView.requestLayout();
    }

    private void updateGiftLayout(boolean isPortrait) {
        giftViewPresenter.updateLayout(isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 现在是横屏
            Logger.debug("orientation---->ORIENTATION_LANDSCAPE");
            // Landscape uses the dimen named chat_list_view_portrait_height and portrait uses
            // chat_list_view_full_height, as given.
            setChatListHeight(R.dimen.chat_list_view_portrait_height);
            addVipEnterView(false);
            updateGiftLayout(false);
        } else {
            Logger.debug("orientation---->ORIENTATION_PORTRAIT");
            setChatListHeight(R.dimen.chat_list_view_full_height);
            addVipEnterView(true);
            updateGiftLayout(true);
        }
        hideKeyboard();
    }

    /**
     * Takes a dimen resource id, not pixels; getDimension returns pixels as a float that is
     * truncated, so 200 dp at density 3 becomes 600.
     */
    private void setChatListHeight(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatListLy
                .getLayoutParams();
        params.height = (int) getResources().getDimension(height);
        chatListLy.setLayoutParams(params);
        chatListLy.requestLayout();
    }


    /**
     * Acts only when Utils.isRotationEable reports false; a landscape room seen in portrait
     * requests landscape, a landscape room already in landscape is left alone, and a portrait room
     * always requests portrait.
     */
    private void updateOrientation(LivingRoomInfo livingRoomInfo) {
        if (livingRoomInfo != null && !Utils.isRotationEable(mActivity)) {
            int orientation = mActivity.getResources().getConfiguration().orientation;
            boolean isLandScape = livingRoomInfo != null && livingRoomInfo.isLandscape();
            if (isLandScape && orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (!isLandScape) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerView.setCallback(new SuipaiHeaderView.PositionCallback() {
            @Override
            public void onCountChanged(int count) {
                // The header reports a like count, and that many hearts are added only while the
                // heart view is active.
                if (headerView != null && mHeartAnimSv != null && mHeartAnimSv.isActive()) {
                    mHeartAnimSv.addHearts(count);
                }
            }
        });
        giftSendWindow.setOnSendGiftCallback(new PluGiftWindow.SendGiftCallback() {
            @Override
            public boolean canSendGift(SendGiftReq sendGiftReq) {
                // Every gift send request is allowed here.
                return true;
            }

            @Override
            public void onWindowStatus2(boolean isShow) {
                // Hides the chat list and bottom bar while the gift window is open, which
                // updateBottomVisibility applies only in portrait.
                updateBottomVisibility(isShow);
                if (mHeartAnimSv != null) {
                    mHeartAnimSv.setShaded(isShow);
                }
                if (getActivity() != null) {
                    if (getActivity() instanceof SuipaiActivity) {
                        // In landscape, immersive mode follows the gift window; in portrait it is
                        // always turned off.
                        if (getResources().getConfiguration().orientation != Configuration
                                .ORIENTATION_PORTRAIT) {
                            ((SuipaiActivity) getActivity()).setImmersive(isShow);
                        } else {
                            ((SuipaiActivity) getActivity()).setImmersive(false);
                        }
                    }
                }
            }

            @Override
            public void onRedEnvelopeState(boolean isShaded) {
                if (mHeartAnimSv != null) {
                    mHeartAnimSv.setShaded(isShaded);
                }
            }

            @Override
            public void onComboState(boolean isShow) {
            }
        });

        suipaiBottomView.setCallBack(new SuipaiBottomLiveView.SuipaiBottomLiveCallback() {
            @Override
            public void onGiftClick(View view) {
                if (giftSendWindow != null) {
                    giftSendWindow.showGiftDialog();
                }
            }

            @Override
            public void onShareClick(View view) {
                // the room's share sheet, with what the room's info gives to share
                if (livingRoomInfo != null && shareParamsMapper != null) {
                    new ShareHelper(getContext()).show(getChildFragmentManager(),
                            shareParamsMapper.buildFromLivingRoom(livingRoomInfo), "sui_pai_room", livingRoomInfo.getRoomId());
                }
            }

            // The return value tells the bottom view whether the message was passed on: an empty
            // or null message shows a toast and returns false, and anything else goes to the
            // presenter and returns true.
            @Override
            public boolean onSendMessage(boolean isFilter, String message) {
                boolean result = false;
                if (TextUtils.isEmpty(message)) {
                    showToast(getString(R.string.input_empty_toast));
                } else {
                    result = true;
                    presenter.sendMessage(isFilter, message);
                }
                return result;
            }

            @Override
            public void onCloseClick() {
                if (roomPresenter != null) {
                    roomPresenter.onCloseClicked();
                }
            }
        });
        chatListLy.setOnChatListListener(new ChatListLayout.ChatListListener() {
            @Override
            public void onMsgUpdated() {//chatlist click
                // A chat list update closes any open keyboard.
                hideKeyboard();
            }
        });
        // 软键盘和礼物弹框的事件
        controller.setOnResizeListener(new OnResizeListener() {
            @Override
            public void onLayout(boolean keyboardShown, int previousWidth, int previousHeight, int
                    currentWidth, int currentHeight) {
            }

            @Override
            public boolean onImeBack() {
                // Returns false when the back key closed an open keyboard and true when no
                // keyboard was showing.
                return checkKeyboardHidden();
            }

            @Override
            public void onSizeChanged(int previousWidth, int previousHeight, int currentWidth, int
                    currentHeight) {
            }
        });

        // Seeded opposite to the current state so that the first layout pass sees a change and
        // applies the current keyboard state.
        lastKeyboardState = !suipaiBottomView.isKeyboardShowing();
        controller.getViewTreeObserver().addOnGlobalLayoutListener(this);

        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Logger.info(TAG + "onTouch事件");
                // Only the down event counts, so one tap gives one like; returning false leaves
                // the event to the view's own handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                    onTouchInteraction();
                }
                return false;
            }
        });

        userCardHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getActivity() != null) {
                    // Closing the user card hides the system bars again.
                    NetworkUtil.hideSystemUi(getActivity().getWindow());

                }
            }
        });

    }

    @Override
    public void onGlobalLayout() {
        if (controller == null || suipaiBottomView == null) {
            return;
        }
        if (lastKeyboardState != suipaiBottomView.isKeyboardShowing()) {
            Logger.info(">>>Layout-onGlobalLayout---2222---！！！");
            lastKeyboardState = suipaiBottomView.isKeyboardShowing();
            // Keyboard shown: the header and banners are hidden, hearts stop, and the combo and
            // gift panels are closed; hiding the keyboard reverses each step. mHeartAnimSv is used
            // here without a null check.
            if (suipaiBottomView.isKeyboardShowing()) {
                onSanskeyboardEvent(true);
                mHeartAnimSv.setHidden(true);
                if (giftSendWindow != null) {
                    giftSendWindow.showOrDismissCombo(false, true);
                    giftSendWindow.setPanelsVisible(false, false);
                }
            } else {
                onSanskeyboardEvent(false);
                mHeartAnimSv.setHidden(false);
                if (giftSendWindow != null) {
                    giftSendWindow.showOrDismissCombo(true, true);
                    giftSendWindow.setPanelsVisible(true, false);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mHeartAnimSv != null) {
            mHeartAnimSv.resume();
        }
        if (mLwfLayout != null) {
            mLwfLayout.resumeAnimation();
        }
        if (playTime > 0) {
            updateTime(playTime);
        }

        if (giftSendWindow != null) {
            giftSendWindow.refreshUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHeartAnimSv != null) {
            mHeartAnimSv.pause();
            mHeartAnimSv.clear();
        }
        if (mLwfLayout != null) {
            mLwfLayout.pauseAnimation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHeartAnimSv != null) {
            mHeartAnimSv.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHeartAnimSv != null) {
            mHeartAnimSv.release();
        }
        if (giftSendWindow != null) {
            giftSendWindow.release();
        }
    }

    /**
     * Delivered on the main thread; only the type string "0" is handled, and it refreshes the gift
     * window's user data and tells the presenter about a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent event) {
        if ("0".equals(event.getType())) {
            if (giftSendWindow != null) {
                giftSendWindow.getUserInfo();
            }
            if (presenter != null) {
                presenter.onLoginSuccess();
            }
        }
    }


    /**
     * Doubles as the back key handler: it closes an open keyboard and reports false, and otherwise
     * reports true.
     */
    public boolean checkKeyboardHidden() {
        if (suipaiBottomView != null && suipaiBottomView.isKeyboardShowing()) {
            hideKeyboard();
            return false;
        }
        return true;
    }

    @Override
    public void receiveMessage(PollMsgBean pollMsgBean) {
        if (chatListLy != null) {
            chatListLy.receiveMsg(pollMsgBean);
        }
    }

    @Override
    public void showGiftMessage(PollMsgBean pollMsgBean, int tabIndex) {
        if (giftSendWindow != null) {
            giftSendWindow.onPollGift(pollMsgBean, tabIndex);
        }
    }

    @Override
    public void updateOnlineUser(RoomOnlineUser onlineUsers) {
        headerView.onUserEntered();
    }

    @Override
    public void dispatchSuperGift(int t, PollMsgBean pollMsgBean) {
        onSuperGiftEvent(new SuperGiftEvent(t, pollMsgBean));
    }

    @Override
    public void onLiveStart() {
        if (roomPresenter != null) {
            roomPresenter.onLiveStart();
            // The begin time is stored as epoch milliseconds.
            livingRoomInfo.setBeginTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onLiveResume() {
        if (roomPresenter != null && headerView != null && livingRoomInfo != null) {
            roomPresenter.onLiveResume();
        }
    }

    @Override
    public void onLivePause() {
        if (roomPresenter != null) {
            roomPresenter.onLivePause();
        }
    }


    @Override
    public void clearLwfAnim() {
        if (mLwfLayout != null) {
            mLwfLayout.clearAnimations();
        }
    }

    @Override
    public void showGuideView() {
        guideView = (SuipaiGuideView) ((ViewStub) getView().findViewById(R.id.guide_clear_layout)).inflate();
        if (guideView != null) {
            guideView.setOnSlideCallback(new SuipaiGuideView.SlideCallback() {
                // Sliding the guide away tells the host, which decides what follows.
                @Override
                public void onSlideDismiss() {
                    if (roomPresenter != null) {
                        roomPresenter.onGuideDismiss();
                    }
                }
            });
        }
    }

    @Override
    public void showNotification(Notifications.Notification notification) {
        // Global notifications go to the same large-gift renderer as type 5 super gifts.
        giftViewPresenter.showGift(new GiftInfo(notification));
    }

    @Override
    public void showAdvert(final RoomAdvertEntity advert) {
        if (advert.isShow()) {
            imgAdvert.setVisibility(View.VISIBLE);
        } else {
            imgAdvert.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(advert.getAdvertIcon())) {
            imgAdvert.setImageURI(Uri.parse(advert.getAdvertIcon()));
            imgAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null && advert != null && livingRoomInfo != null) {
                        int roomId = livingRoomInfo.getRoomId();
                        String url = advert.getTargetUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // The click is reported with the room and advert ids before the web
                            // page opens.
                            StatisticsLogger.reportRoomEvent(roomId, StatisticsLogger.Events.ADVERT_CLICK, NumberUtils
                                    .concat("sproomid:", Integer.valueOf(roomId), ",adid:", Integer.valueOf(advert.getId())));
                            WebViewActivity.open(getContext(), advert.getTitle(), url, "others");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtils.showToast(getContext(), msg);
    }

    @Override
    public void dispatchSuperGiftType(int type, PollMsgBean pollMsgBean) {
        onSuperGiftEvent(new SuperGiftEvent(type, pollMsgBean));
    }

    @Override
    public void setPlayTime(long time, boolean needRecord) {
        this.playTime = time;
        updateTime(playTime);
        if (needRecord && roomPresenter != null) {
            roomPresenter.onRecordPlayTime();
        }
    }

    private void updateTime(long time) {
    }

    @Override
    public void showConsumeNotification(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            ConsumeNotification bean = new ConsumeNotification(pollMsgBean);
            consumeNotificationView.addNotification(bean);
        }
    }

    @Override
    public void showEnterRoom(UserBean userBean) {
        if (userBean == null || vipEnterRoomView == null) {
            return;
        }
        EnterRoomEvent event = new EnterRoomEvent(userBean);
        vipEnterRoomView.showEnterRoom(event);
    }

    public void setRoomPresenter(PanelCallback roomPresenter) {
        this.roomPresenter = roomPresenter;
    }

    @Override
    public void onDestroyView() {
        if (controller != null) {
            controller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (consumeNotificationView != null) {
            Logger.info(SuipaiMainPanelFragment.class.getName() + "----->globalNotificationView解除订阅");
            consumeNotificationView.stopPolling();
            consumeNotificationView.release();
        }
        if (userCardHelper != null) {
            userCardHelper.release();
        }
        if (vipEnterRoomView != null) {
            vipEnterRoomView.release();
        }
        super.onDestroyView();
    }

    /**
     * Hiding applies only in portrait, but showing applies in any orientation; opening the gift
     * window in landscape leaves both views as they are, while closing it makes them visible.
     */
    private void updateBottomVisibility(boolean showGiftWindow) {
        if (suipaiBottomView != null && chatListLy != null) {
            int visibility = showGiftWindow ? View.INVISIBLE : View.VISIBLE;
            ScreenUtil.getInstance();
            if (ScreenUtil.isPortrait(mActivity) || visibility != View.INVISIBLE) {
                suipaiBottomView.setVisibility(visibility);
                chatListLy.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns early if the event, gift manager or gift window is null; type 5 goes to the
     * large-gift renderer, type 6 to the LWF surface, and any other type is ignored.
     */
    public void onSuperGiftEvent(SuperGiftEvent superGiftEvent) {
        if (EmptyUtils.hasNull(superGiftEvent, giftViewPresenter, giftSendWindow)) {
            return;
        }
        Logger.debug("onSuperGiftEvent:" + superGiftEvent.getType());
        PollMsgBean item = superGiftEvent.getPollMsg();
        if (EmptyUtils.hasNull(item)) {
            return;
        }
        switch (superGiftEvent.getType()) {
            case 5:
                giftViewPresenter.showGift(new GiftInfo(item));
                break;
            case 6:
                showLwfGift(item);
                break;
            default:
                break;
        }
    }


    @Override
    public String getPageName() {
        return "";
    }


    /**
     * The header becomes INVISIBLE rather than GONE, so it keeps its space and views laid out
     * against it do not move; nothing changes unless all five views exist.
     */
    public void onSanskeyboardEvent(boolean isShow) {
        if (EmptyUtils.hasNull(giftSendWindow, headerView, suipaiBottomView, consumeNotificationView, vipEnterRoomView)) {
            return;
        }

        if (isShow) {
            headerView.setVisibility(View.INVISIBLE);
            consumeNotificationView.setNeedVisible(false);
            vipEnterRoomView.setNeedVisible(false);
        } else {
            headerView.setVisibility(View.VISIBLE);
            consumeNotificationView.setNeedVisible(true);
            vipEnterRoomView.setNeedVisible(true);
        }
    }


    public void showLwfGift(PollMsgBean item) {
        if (mLwfLayout != null)
            mLwfLayout.dispatchData(new GiftInfo(item));
    }

    private void hideKeyboard() {
        // Every keyboard-closing path in this class comes through here.
        if (suipaiBottomView != null) {
            suipaiBottomView.init();
        }
    }

    public void onTouchInteraction() {
        // Each touch down adds one like to the header and one heart, but only while the heart view
        // is active.
        if (headerView != null && mHeartAnimSv != null && mHeartAnimSv.isActive()) {
            headerView.increaseLikeCount();
            mHeartAnimSv.addHeart();
        }
        if (index > indexes.length - 1) {
            index = 0;
        }
        onTouchReset();

    }

    private void onTouchReset() {
    }

    /**
     * Builds params of the configured width, content height and a 10 dp bottom margin with one
     * rule, for example ABOVE chatListLy in portrait.
     */
    private RelativeLayout.LayoutParams createVipLayoutParams(int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources
                ().getDimension(R.dimen.vip_and_guard_view_width), ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params.bottomMargin = ScreenUtil.dp2px(getContext(), 10);
        params.addRule(verb, anchor);
        return params;
    }


    /**
     * Created once, invisible and with a fixed id, so other views can refer to it by id when it is
     * reattached.
     */
    private void createVipView() {
        if (vipEnterRoomView == null) {
            vipEnterRoomView = new VipEnterRoomView(getContext());
            vipEnterRoomView.setId(R.id.vip_enter_room_view);
            vipEnterRoomView.setVisibility(View.INVISIBLE);
        }

    }

    private void removeVipView() {
        if (vipEnterRoomView != null) {
            if (vipEnterRoomView.getParent() != null) {
                // 有父布局
                ((ViewGroup) vipEnterRoomView.getParent()).removeView(vipEnterRoomView);
            }
        }
    }

    /**
     * Without a thread mode EventBus runs this on the posting thread; events for other rooms are
     * ignored, and only a show request with text fills the input and opens it.
     */
    @Subscribe
    public void showInputEvent(ChatEvent inputEvent) {
        if (suipaiBottomView == null || inputEvent == null || livingRoomInfo == null) {
            return;
        }
        int rid = inputEvent.getRoomId();
        if (livingRoomInfo.getRoomId() != rid) {
            return;
        }

        boolean isShow = inputEvent.isShow();
        String content = inputEvent.getContent();
        if ((isShow) && !TextUtils.isEmpty(content)) {
            suipaiBottomView.setText(content); suipaiBottomView.showInput();
        }
    }

}
