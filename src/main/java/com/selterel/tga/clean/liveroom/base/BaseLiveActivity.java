/*
 * Base screen for a live room. Subclasses supply the room id, key, player view, tab fragments and
 * titles. Startup runs setupLayout, then afterCreate, then initData: setupLayout keeps the screen
 * on and builds the LiveRoomController; afterCreate gives that controller to the player view and
 * wires callbacks among the player, pager, bottom bar, gift panel and animation layers; initData
 * reads the intent's room id and asks the presenter to load the room. The presenter then calls
 * back into initMainData, onLiveRoomInfoLoaded, onStreamDataLoaded, the poll and notification
 * handlers and the rank updates. Those calls share roomId, liveRoomInfo and several visibility and
 * lock flags with the @Subscribe handlers, which react to login, subscription, task, quiz and
 * contribution events.
 */
package com.selterel.tga.clean.liveroom.base;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;
import cn.calvavel.player.util.NetworkUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateRoom;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.entity.clean.VideoAdvertEntity;
import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.basedomain.entity.clean.common.QuizBaseMyInfo;
import com.selterel.basedomain.entity.clean.common.QuizMsg;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.event.ContributeChangeEvent;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.comvideo.view.danmaku.model.DanmakuItem;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livearch.viewmodel.ViewModelUtils;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;
import com.selterel.livecore.barrage.BarrageContainer2;
import com.selterel.livecore.barrage.BarrageController;
import com.selterel.livecore.live.LiveHelper;
import com.selterel.livecore.live.admission.AdmissionNoticeViewModel;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livecore.live.headline.HeadLineViewModel;
import com.selterel.livecore.stats.LinkMicStats;
import com.selterel.livecore.utils.LiveTrace;
import com.selterel.lzroom.tab.distinguished.DistinguishedFragment;
import com.selterel.lzroom.tab.distinguished.vehicle.VehicleModel;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.barrage.birthday.listener.DanmakuPlayListener;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.commonlive.MessageHandler;
import com.selterel.tga.clean.commonlive.card.UserCardParams;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.contributelist.ContributeListDialog;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.ChargeGuardHideEvent;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.event.FinishActivityEvent;
import com.selterel.tga.clean.event.RankDataEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.event.SuperGiftEvent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.event.VehicleRefreshEvent;
import com.selterel.tga.clean.liveroom.ChatListCallback;
import com.selterel.tga.clean.liveroom.LiveRoomCallback;
import com.selterel.tga.clean.liveroom.LiveRoomController;
import com.selterel.tga.clean.liveroom.LiveRoomPagerAdapter;
import com.selterel.tga.clean.liveroom.advert.VideoAdvertView;
import com.selterel.tga.clean.liveroom.chatlist.ChatListFragment;
import com.selterel.tga.clean.liveroom.dialog.GetWishDialog;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayer;
import com.selterel.tga.clean.mapper.ModelMapper;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.quiz.QtQuizSuccessDialog;
import com.selterel.tga.clean.quiz.QuizSuccessDialog;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.sportsroom.SportsRoomPresenter;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.inputview.GameBottomLiveView;
import com.selterel.tga.clean.view.lwfview.LwfAnimPlayListener;
import com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;
import com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout;
import com.selterel.tga.clean.view.share.ShareController;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.clean.view.share.ShareRoomInfo;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.event.RoomTaskEvent;
import com.selterel.tga.event.StringEvent;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间界面基类
 */

public abstract class BaseLiveActivity<C extends ActivityComponent, T extends BasePresenter2 & PresenterView>
        extends MvpActivity<C, T> implements LifecycleRegistryOwner, LiveRoomCallback, ShareController.ResultListener {

    /**
     * Static, so every live room activity in the process shares one value. It is overwritten with
     * the BaseRoomInfo id each time room info arrives with a base record. It keeps its old value
     * when a room's info has no base record, and that value is still passed to the group animation
     * layout and the share sheet.
     */
    protected static int baseRoomId;
    protected  ShareHelper shareHelper;
    protected  ShareController shareController;
    /**
     * Filled from the intent's "roomId" extra, which gives 0 when the extra is absent.
     * createRoomEntity writes it on every new intent, before switchRoom decides whether to switch,
     * so it can differ from getRoomIdEntity() after a rejected switch. Analytics, the bottom bar,
     * the wish dialog, the guard screen and the report screen all read it.
     */
    private int roomId;
    protected LiveRoomPagerAdapter pagerAdapter;

    protected LiveRoomInfo liveRoomInfo;
    protected ShareParamsMapper shareParamsMapper;
    /**
     * True while the player sits in the half-screen layout; onEnterFullScreen clears it and
     * onExitFullScreen sets it again. onSmallGiftChanged only forwards combo changes while it is
     * false, that is in full screen.
     */
    protected boolean playerVisible = true;
    /**
     * Set together with kickedUserId by onKickedOut. onResume reruns handleKickOut whenever both
     * are set, so the kick-out prompt and the player stop come back after every resume. Nothing in
     * this class clears either one.
     */
    private boolean kickedOut = false;
    /**
     * True while the current room demands a permission the user lacks. It stops onStreamDataLoaded
     * from playing and stops onLoginSuccess from loading tasks and subscription state.
     * onStreamStopped, resetRoomViews and a permitted onPrivateRoomChecked clear it.
     */
    protected boolean privateRoomLocked = false;
    /**
     * Written by the chat list callback. While it is true, page changes and leaving full screen do
     * not bring back the bottom bar. restoreBottomView always clears it.
     */
    private boolean liveBottomHidden;
    /**
     * The inverse of the player's last loading-state report; isChatDisabled exposes it.
     */
    private boolean chatDisabled = false;

    /**
     * Filled lazily in getLifecycle, because the superclass can ask for the lifecycle before field
     * initialisers have run.
     */
    private LifecycleRegistry lifecycleRegistry;

    private GetWishDialog wishDialog;

    /**
     * Makes sure the birthday danmaku view is attached to the root layout only once, however many
     * animation events arrive.
     */
    private boolean barrageViewAdded = false;
    /**
     * Set by the first initMainData. Before that, switchRoom only applies the new ids. After that,
     * it also resets the views, posts SwitchLiveRoomEvent and asks the presenter to change room.
     */
    private boolean mainDataLoaded;
    private boolean resumed;
    private long kickedUserId = 0L;
    protected boolean notificationHidden = false;

    /**
     * Holds the last list of at most ten ranked viewers that onRankListUpdated published.
     */
    private List<RankItem> rankItems = new ArrayList<>();
    /**
     * The barrage container returns this array each time the barrage controller asks for it.
     * onAnimationChanged replaces it with an empty array or a three-entry array, so the change
     * takes effect on the next query.
     */
    private String[] barrageTypes = new String[0];

    protected @BindView(R.id.vp)
    ViewPager viewPager;
    protected @BindView(R.id.tab_layout)
    StripPagerTabLayout tabLayout;
    protected @BindView(R.id.liveBottomView)
    GameBottomLiveView liveBottomView;
    @BindView(R.id.ll_tab_container)
    View llTabContainer;
    protected @BindView(R.id.giftViewGame)
    PluGiftWindow giftsView;
    /**
     * Built lazily on the first successful quiz result and then reused. onReceiveSuc re-adds it by
     * quizResultTag only when it is not already attached.
     */
    private QuizSuccessDialog quizSuccessDialog;
    /**
     * Apart from barrageController, which afterCreate builds, this class never assigns these
     * collaborators. They must already be set when afterCreate runs, because userCardManager,
     * messageHandler and birthdayDanmakuManager are used there without null checks.
     */
    LoginNavigator roomActionHelper;
    BarrageController barrageController;
    MessageHandler messageHandler;
    UserCardManager userCardManager;
    BirthdayDanmakuManager birthdayDanmakuManager;
    UserCache userCache;

    /**
     * Created in setupLayout. afterCreate hands it to the player view and initMainData activates
     * it, so it must exist before either of them runs.
     */
    private LiveRoomController liveRoomController;

    protected @BindView(R.id.rl_base_root)
    RelativeLayout rlRootView;
    @BindView(R.id.lwfSurfaceLayout)
    LwfGLSurfaceLayout mLwfLayout;

    @BindView(R.id.groupLwfLayout)
    LwfGroupLayout mGroupLwfLayout;

    @BindView(R.id.anim_barrage)
    RelativeLayout anim_barrage;
    /**
     * Created on the first showVideoAdvert call and bound to the player at that time.
     * isVideoAdvertHidden treats a null view as no advert shown.
     */
    private VideoAdvertView videoAdvertView;
    @BindView(R.id.btnSub)
    SubscribeBtn btnSub;

    /**
     * The private-room join dialog. showPrivateJoinDialog replaces it only when it is null or not
     * visible, and dismissPrivateJoinDialog closes it.
     */
    public PrivateJoinFragment privateJoinFragment;

    private String quizResultTag = "quizResult";
    @BindView(R.id.img_head)
    SimpleDraweeView imgHead;

    /**
     * Read after applyRoomEntity has called setRoomId and onCardSelected. checkRoomValid,
     * onResume, switchRoom's equality test and the controller's setActive all rely on it matching
     * the room in use.
     */
    protected abstract RoomIdEntity getRoomIdEntity();

    /**
     * When this returns a non-empty key, initMainData sends it to the presenter and also uses it
     * as the player's blur URL.
     */
    protected abstract String getRoomKey();

    protected abstract AbstractLiveMediaPlayerView getPlayerView();

    protected abstract String getRoomType();

    protected abstract int getCurrentUserId();

    /**
     * Called by applyRoomEntity with the id from a new RoomIdEntity, from both the launch intent
     * and room switches.
     */
    protected abstract void setRoomId(int roomId);

    /**
     * Receives the room domain from applyRoomEntity and again from each loaded LiveRoomInfo.
     */
    protected abstract void onCardSelected(String roomCode);

    /**
     * Several callers check the result for null before using the chat list.
     */
    protected abstract ChatListFragment getChatListFragment();

    /**
     * The number of fragments returned sets the visible tab count in setupViewPager, and the
     * titles go to the pager adapter with them.
     */
    protected abstract List<Fragment> getFragments();

    protected abstract List<String> getTitles();

    /**
     * Passed to the gift panel's setFrom in afterCreate; subclasses override it to report a
     * different source.
     */
    protected int getFromType() {
        return 1;
    }

    /**
     * Passed to the chat list so that it can hide the bottom bar or switch rooms by id.
     */
    protected ChatListCallback mediaControlListener = new ChatListCallback() {
        @Override
        public void onChatListVisibilityChanged(boolean hide) {
            if (liveBottomView != null) {
                // The flag is stored first, so later page changes and full-screen exits respect a
                // hide request even when the bar is already gone.
                liveBottomHidden = hide;
                if (hide) {
                    liveBottomView.setVisibility(View.GONE);
                } else {
                    // Showing is stricter than hiding: the bar comes back only on the first page
                    // in portrait, and otherwise stays as it was.
                    if (viewPager.getCurrentItem() == 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        liveBottomView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onRoomChanged(String roomId) {
            // A non-numeric id makes Integer.valueOf throw. The exception is printed and no switch
            // happens, so a bad id from the chat list does not crash the activity.
            try {
                RoomIdEntity roomIdEntity = new RoomIdEntity();
                roomIdEntity.setRoomId(Integer.valueOf(roomId));
                switchRoom(roomIdEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtil2.debug("initData ");
        LiveTrace.getInstance().mark("loadView");
        // checkRoomValid reads the intent and fills roomId, so loadRoom always receives the id
        // from the current intent. An invalid room finishes the activity without loading.
        if (checkRoomValid()) {
            presenter.loadRoom(roomId);
        }
    }

    @Override
    public void initMainData() {
        // Called by the presenter after the room loads. Views bound earlier get the room type and
        // id here, before the pager and controller are set up.
        btnSub.setReportTag(getRoomType());
        liveBottomView.setRoomId(roomId);
        if (giftsView != null) {
            giftsView.setPanelsVisible(true, false);
            giftsView.setCurrentRoomId(String.valueOf(roomId));
        }

        setTranslucentStatus(true);

        // A fresh wish dialog is made on each call, replacing any earlier instance.
        wishDialog = new GetWishDialog();

        LogUtil2.debug("initData main");
        setupViewPager();
        String roomKey = getRoomKey();
        if (!TextUtils.isEmpty(roomKey)) {
            presenter.loadRoomKey(roomKey);
            getPlayerView().setBlurUrl(roomKey);
        }

        // Activating only on the first call keeps a repeated initMainData from sending a second
        // enter action through setActive(true).
        if (!mainDataLoaded) {
            liveRoomController.setActive(true);
            mainDataLoaded = true;
        }
    }

    @Override
    public void initBeforeViews() {
        super.initBeforeViews();
        LiveTrace.getInstance().mark("startActivity");
    }

    @Override
    public boolean isChatDisabled() {
        return chatDisabled;
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }

    protected PluGiftWindow getGiftsView() {
        return giftsView;
    }

    protected GameBottomLiveView getLiveBottomView() {
        return liveBottomView;
    }

    /**
     * Loads the intent first, so getRoomIdEntity reflects the launch extras. On failure it shows a
     * message and finishes, and callers must stop on a false result.
     */
    private boolean checkRoomValid() {
        loadRoomFromIntent(getIntent());
        if (!getRoomIdEntity().isValid()) {
            DialogUtil.show(this, R.string.invalid_room_id);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Writes the roomId field as a side effect. An intent without the "roomId" extra gives an
     * entity with id 0.
     */
    private RoomIdEntity createRoomEntity(Intent intent) {
        roomId = intent.getIntExtra("roomId", 0);

        return new RoomIdEntity(roomId);
    }

    private void loadRoomFromIntent(Intent intent) {
        RoomIdEntity roomIdEntity = createRoomEntity(intent);
        applyRoomEntity(roomIdEntity);
    }

    /**
     * With an offscreen limit of 4 the ViewPager keeps up to four pages on each side of the
     * current one alive, so switching tabs does not rebuild their fragments.
     */
    protected void setupViewPager() {
        List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = createPagerAdapter(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibleTabCount(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Sets the field and returns the same adapter, which setupViewPager assigns again. Overrides
     * should return the adapter they want the pager to use.
     */
    protected LiveRoomPagerAdapter createPagerAdapter(List<Fragment> fragments, List<String> titles) {
        pagerAdapter = new LiveRoomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        return pagerAdapter;
    }

    /**
     * The controller is built right after the content view is set, so it is ready when afterCreate
     * hands it to the player view.
     */
    @Override
    protected void setupLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutResId());
        liveRoomController = createLiveRoomController();
    }

    protected int getLayoutResId() {
        return R.layout.activity_live_clean;
    }

    /**
     * Runs after setupLayout, so liveRoomController and the bound views already exist. Each
     * listener set here reads shared fields such as liveBottomHidden and playerVisible when it
     * fires, not when it is registered.
     */
    @Override
    protected void afterCreate() {
        super.afterCreate();
        getPlayerView().setLiveRoomController(liveRoomController);

        getPlayerView().setLiveMediaPlayerViewCallback(new AbstractLiveMediaPlayerView.PlayerCallback() {

            @Override
            public void onExitFullScreen() {
                if (llTabContainer != null) {
                    llTabContainer.setVisibility(View.VISIBLE);
                }
                if (viewPager != null) {
                    viewPager.setVisibility(View.VISIBLE);
                }
                // When leaving full screen, the bottom bar returns only on the first page and only
                // if the chat list has not asked for it hidden.
                if (liveBottomView != null && viewPager != null && !liveBottomHidden) {
                    liveBottomView.setVisibility(viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
                }
                if (giftsView != null && viewPager != null) {
                    // The gift combo and panels reappear only on the first page in half screen,
                    // the same rule that onPageSelected applies.
                    giftsView.showOrDismissCombo(viewPager.getCurrentItem() == 0, true);
                    giftsView.setPanelsVisible(viewPager.getCurrentItem() == 0, false);
                }
                playerVisible = true;
            }

            @Override
            public void onEnterFullScreen() {
                // The keyboard is hidden before the layout collapses to the player, so no input
                // field keeps focus behind the full-screen video.
                hideKeyboardIfFocused();
                if (giftsView != null) {
                    giftsView.setPanelsVisible(true, false);
                }
                if (llTabContainer != null) {
                    llTabContainer.setVisibility(View.GONE);
                }
                if (viewPager != null) {
                    viewPager.setVisibility(View.GONE);
                }
                if (liveBottomView != null) {
                    liveBottomView.setVisibility(View.GONE);
                }
                playerVisible = false;
            }

            @Override
            public void onSmallGiftChanged(boolean fullScreen) {
                if (giftsView != null && !playerVisible) {
                    giftsView.showOrDismissCombo(fullScreen, true);
                }
            }

            @Override
            public void onMessage(String message) {
                liveRoomController.onSendMessage(message);
            }

            public void onShareRequested(String type) {
                shareRoom(type);
            }

            @Override
            public void onRetry() {
                liveRoomController.onPlayerRefresh();
            }

            public void onGiftsShowRequested() {
                showGifts();
            }

            @Override
            public void onError() {
                hideGifts();
            }

            // When the flag is true, the animation layers, gift panels, barrage types, barrage and
            // birthday danmaku are all shown. When it is false, the barrage types become an empty
            // array and the barrage and danmaku are hidden. The same flag is stored in
            // notificationHidden and passed on to the player view.
            @Override
            public void onAnimationChanged(boolean hidden) {
                notificationHidden = hidden;
                if (mLwfLayout != null) {
                    mLwfLayout.setAnimVisible(hidden);
                }
                if (mGroupLwfLayout != null) {
                    mGroupLwfLayout.setAnimVisible(hidden);
                }
                if (giftsView != null) {
                    giftsView.setPanelsVisible(hidden, true);
                }
                if (!hidden) {
                    barrageTypes = new String[]{};
                    barrageController.hideBarrage();
                    birthdayDanmakuManager.hideDanmaku();
                } else {
                    barrageTypes = new String[]{
                            "FJFP_TYPE", "DRAGON_TYPE", "SJFP_TYPE",
                    };
                    barrageController.showBarrage();
                    birthdayDanmakuManager.showDanmaku();
                }

                AbstractLiveMediaPlayerView playerView = getPlayerView();
                if (playerView != null) {
                    playerView.setHideNotification(hidden);
                }
            }

            @Override
            public void onLoadingStateChanged(boolean enabled) {
                // For example, a report of enabled = false sets chatDisabled to true, and
                // isChatDisabled returns true until the player reports loading enabled again.
                chatDisabled = !enabled;
            }

            @Override
            public void onBackPressed() {
                exitRoom();
            }

            @Override
            public void onClosed() {
                // Marks the tab refresh event as finished when the player closes; nothing happens
                // when that event is empty.
                TabRefreshEvent refreshEvent = getTabRefreshEvent();
                if (!ViewUtils.isEmpty(refreshEvent)) {
                    refreshEvent.setFinish(true);
                }
            }

            @Override
            public void onDragonNotification(DragonNotification dragonNotification) {
                BaseLiveActivity.this.onDragonEvent(dragonNotification);
            }
        });

        // Page changes only affect the bar and panels in portrait; in landscape the full-screen
        // callbacks manage them instead.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (!liveBottomHidden) {
                        if (position == 0) {
                            if (liveBottomView != null) {
                                liveBottomView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (liveBottomView != null) {
                                liveBottomView.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (giftsView != null) {
                        giftsView.showOrDismissCombo(position == 0, true);
                        giftsView.setPanelsVisible(position == 0, false);
                    }
                }
            }
        });
        if (giftsView != null) {
            giftsView.setFrom(getFromType());
        }

        if (mGroupLwfLayout != null) {
            // Fire box countdown, reward and birthday events all arrive through this listener. The
            // countdown and the danmaku play-finished callback both stop the group layout's two
            // animations.
            mGroupLwfLayout.setAnimPlayListener(new LwfAnimPlayListener() {
                @Override
                public void onFireBoxCountdown(int fireBoxType, int countDown) {
                    //开始动画倒计时，倒计时结束后，调用stop方法
                    giftsView.startCountdown(fireBoxType, countDown, new CountdownView.OnCountdownFinishListener() {
                        @Override
                        public void onFinish() {
                            if (null != mGroupLwfLayout) {
                                LogUtil2.info("onFireBoxCountDownStart-------- ---");
                                mGroupLwfLayout.stopBothAnimations();
                            }
                        }
                    });
                }

                @Override
                public void onRewardOpened(RewardWithIndexBean rewardWithIndexBean, String fireBoxID) {
                    // The dialog's third argument is true only for the fire box id "cake_now". A
                    // null reward bean passes null rewards and logs "null" for both code and
                    // rewards.
                    roomActionHelper.showRewardDialog(getSupportFragmentManager(), rewardWithIndexBean == null ? null : rewardWithIndexBean.getRewards(), "cake_now".equals(fireBoxID));

                    LogUtil2.info("openBoxRequest---code:" + (rewardWithIndexBean == null ? "null" : rewardWithIndexBean.getCode())
                            + " ---rewards:" + (rewardWithIndexBean == null ? "null" : rewardWithIndexBean.getRewards()));
                }

                @Override
                public void onAnimEvent(String index, int content) {
                    // The danmaku view is attached on demand, before the first playAt, so the
                    // controller has a view to draw into.
                    addBirthdayDanmakuView();
                    if (null != birthdayDanmakuManager) {
                        // The index arrives as a string and is parsed here; a non-numeric index
                        // throws NumberFormatException.
                        birthdayDanmakuManager.getDanmakuController().playAt(Integer.parseInt(index), content);
                    }
                }
            });
        }
        liveBottomView.setCallBack(new GameBottomLiveView.Callback() {
            @Override
            public void onGiftClick(View giftView) {
                // Each room type reports its own analytics event. Any other room type opens the
                // gift dialog without reporting.
                if ("live_window_room".equals(getRoomType())){
                    Analytics.reportEvent(roomId, Analytics.EventCode.GIFT_ZONE_CLICK,"roomid:"+roomId+",text:gift_zone_click");

                } else if ("sport_window_room".equals(getRoomType())){
                    Analytics.reportSportEvent(roomId,Analytics.EventCode.SPORT_GIFT_CLICK);
                }
                giftsView.showGiftDialog();
            }

            @Override
            public void onTaskClick() {
                hideGifts();
            }

            @Override
            public void onLinkMicChanged(View anchorView, boolean show) {
                if (getChatListFragment() != null) {
                    getChatListFragment().showLinkMicGuide(anchorView, show);
                }
            }

            @Override
            public void onWishClick(View anchorView, WishInfo wishInfo) {
                // The dialog is reused and given the new wish each time. It is shown only when not
                // already added, but the wish-show event is reported on every click.
                if (wishDialog != null) {
                    wishDialog.setWish(wishInfo, roomId);
                    if (!wishDialog.isAdded()) {
                        wishDialog.show(getSupportFragmentManager(), "wish");
                    }
                    Analytics.reportWishShow(roomId);
                }
            }
        });

        tabLayout.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs 0 and 2 always report. Tab 1 reports only for the two window room types.
                // Tab 3 only reports link-mic stats when that page is a DistinguishedFragment.
                switch (position) {
                    case 0:
                        Analytics.reportEvent(roomId, Analytics.EventCode.TAB_FIRST_SELECTED);
                        break;
                    case 1:
                        if ("sport_window_room".equals(getRoomType())) {
                            Analytics.reportSportEvent(roomId, Analytics.EventCode.TAB_SECOND_SELECTED);
                        } else if ("live_window_room".equals(getRoomType())) {
                            Analytics.reportEvent(roomId, Analytics.EventCode.TAB_SECOND_SELECTED);
                        }
                        break;
                    case 2:
                        Analytics.reportEvent(roomId, Analytics.EventCode.TAB_THIRD_SELECTED);
                        break;
                    case 3: {
                        Fragment fragment = getPageFragment(3);
                        if (fragment != null && fragment instanceof DistinguishedFragment) {
                            LinkMicStats.instance.report(LiveHelper.getLiveId(BaseLiveActivity.this));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        userCardManager.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing a user card shows the system bars in portrait and hides them in
                // landscape, matching the layout on screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    NetworkUtil.showSystemUi(getWindow());
                } else {
                    NetworkUtil.hideSystemUi(getWindow());
                }
            }
        });
        // 弹幕
        barrageController = new BarrageController(new BarrageContainer2() {
            @Override
            public ViewGroup getAnimContainer() {
                return anim_barrage;
            }

            @Override
            public Context getAnimContext() {
                return anim_barrage.getContext();
            }

            @Override
            public String[] getBarrageTypes() {
                return barrageTypes;
            }

            @Override
            public void clearBarrage() {
                anim_barrage.removeAllViews();
            }
        });
        // The message handler gets the same barrage controller, so barrages it starts honour the
        // types and visibility set here.
        messageHandler.setBarrageController(barrageController);
        birthdayDanmakuManager.setPlayListener(new DanmakuPlayListener() {
            @Override
            public void onDanmakuStart(DanmakuItem danmakuItem) {
            }

            @Override
            public void onPlayFinished() {
                LogUtil2.info("birthdayDanmakuView ----------- play finished");
                if (null != mGroupLwfLayout) {
                    mGroupLwfLayout.stopBothAnimations();
                }
            }
        });

        initShareHelper();
    }

    /**
     * The share controller's default quality follows the "key_player_type" preference, which
     * defaults to "speed". For example, "speed" gives false; any other stored value gives true.
     */
    private void initShareHelper() {
        shareController = new ShareController(this);
        shareController.setResultListener(this);
        String playerType = AppDataStore.getInstance().getPreference().getString("key_player_type", "speed");
        shareController.setDefaultQuality(!"speed".equals(playerType));
    }

    private void addBirthdayDanmakuView() {
        if (!barrageViewAdded) {
            // The danmaku view fills the width and one screen height and is centred vertically in
            // the root layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(this));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            View view = birthdayDanmakuManager.createView(this);
            rlRootView.addView(view, params);
            barrageViewAdded = true;
        }
    }

    @Override
    public void showMessage(String msg) {
        DialogUtil.show(this, msg);
    }

    @Override
    public void showPrivilegeDialog() {
        roomActionHelper.showPrivilege(this, true);
    }

    @Override
    public void showPrivilegeDialogWithFlag(boolean isShow) {
        roomActionHelper.showPrivilegeWithFlag(this, true, isShow);
    }

    @Override
    public void showPluDialog(boolean isLandscapeMode) {
        PluDialogFragment fragment = new PluDialogFragment();
        fragment.setMode(1);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * Called each time room info loads, including after a room switch. The contribution record is
     * cleared first, so the first rank update for the new room does not post a top-contributor
     * change.
     */
    @Override
    public void onLiveRoomInfoLoaded(LiveRoomInfo roomInfo) {

        if (roomInfo != null) {
            // 切换房间时清空记录的贡献榜第一名
            ApiConstants.ContributeStateHolder.clear();
            // Posted sticky, so subscribers that register later still receive the latest room
            // info.
            EventBus.getDefault().postSticky(roomInfo);
            presenter.reloadRoomInfo();
            this.liveRoomInfo = roomInfo;
            onCardSelected(roomInfo.getDomain());
            BaseRoomInfo baseRoomInfo = roomInfo.getBaseRoomInfo();
            if (baseRoomInfo != null) {
                ImageLoader2.load(imgHead, baseRoomInfo.getAvatar());
                baseRoomId = baseRoomInfo.getId();
            }

            if (mGroupLwfLayout != null)
                mGroupLwfLayout.setRoomInfo(baseRoomId);
            if (liveBottomView != null && roomInfo.getBaseRoomInfo() != null) {
                liveBottomView.setGameId(roomInfo.getBaseRoomInfo().getGame());
                liveBottomView.setRoomId(roomInfo.getBaseRoomInfo().getId());
            }
            userCardManager.showCard(new UserCardParams(getRoomType(), roomInfo));
            // Sports rooms skip loadMainData here; for all other presenters it runs after the card
            // and bottom bar have the new room.
            if (presenter != null && !(presenter instanceof SportsRoomPresenter)) {
                presenter.loadMainData();
            }
            if (shareController != null) {
                shareController.setRoomInfo(new ShareRoomInfo(roomInfo));
            }
        }

    }

    /**
     * Hides the chat list and sends the leave action through setActive(false), which also calls
     * restoreBottomView.
     */
    @Override
    public void onStreamStopped() {
        privateRoomLocked = false;
        if (getChatListFragment() != null && getChatListFragment().getChatListLayout() != null) {
            getChatListFragment().getChatListLayout().hide();
        }
        if (liveRoomController != null) {
            liveRoomController.setActive(false);
        }
    }

    @Override
    public void onPollMessage(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            // Only "appbs" items go to the message handler. Every message, including those, is
            // also passed to the player view and the gift panel (which acts on draw starts and results).
            if ("appbs".equals(pollMsgBean.getItemType())) {
                messageHandler.handlePollMessage(this, pollMsgBean, liveRoomInfo);
            }
            if (giftsView != null) {
                giftsView.onPollMessage(pollMsgBean);
            }

            if (getPlayerView() != null) {
                getPlayerView().onPollMessage(pollMsgBean);
            }
        }
    }

    /**
     * The SubEvent is posted sticky with type 0; updateSubEvent handles it by updating the
     * subscribe button and the lottery state.
     */
    @Override
    public void onSubChanged(SubInfo info) {
        SubEvent subEvent = new SubEvent();
        subEvent.setType(0);
        subEvent.setSubInfo(info);
        EventBus.getDefault().postSticky(subEvent);
    }

    @Override
    public void postEventString(String title) {
        EventBus.getDefault().postSticky(new StringEvent(title));
    }

    @Override
    public LiveMediaPlayer getLiveRoomView() {
        return getPlayerView();
    }


    /**
     * Returns null when the player view is null, so callers that use the result directly depend on
     * the player view being present.
     */
    public LivePlayer getLivePlayer() {
        return getPlayerView() == null ? null : getPlayerView().getLivePlayer();
    }

    /**
     * Empty messages are dropped. Type 5 is re-posted on EventBus, types 6 and 7 are wrapped as
     * GiftInfo and sent to the animation layer, and any other type is ignored.
     */
    @Override
    public void onSuperGiftEvent(int type, PollMsgBean msg) {
        LogUtil2.debug("onSuperGiftEvent:" + type);
        if (ViewUtils.isEmpty(msg)) {
            return;
        }
        switch (type) {
            case 5:
                EventBus.getDefault().post(new SuperGiftEvent(type, msg));
                break;
            case 6:

                if (mLwfLayout != null) {
                    mLwfLayout.dispatchData(new com.selterel.tga.clean.commonlive.giftview.GiftInfo(msg));
                }
                break;
            case 7:
                //把回调处理交给LwfGLSurfaceLayout
                if (mLwfLayout != null) {
                    com.selterel.tga.clean.commonlive.giftview.GiftInfo giftInfo = new com.selterel.tga.clean.commonlive.giftview.GiftInfo(msg);
                    mLwfLayout.dispatchData(giftInfo);
                }
                break;
        }
    }

    @Override
    public void showGiftMessage(PollMsgBean msg, int count) {
        // 1.显示礼物展示层
        if (giftsView != null) {
            giftsView.onPollGift(msg, count);
        }
    }

    /**
     * Clears the surface animations and hides the group animation without releasing either, so
     * both layers can play again.
     */
    public void clearLwfAnimations() {
        if (null != mLwfLayout) {
            mLwfLayout.clearAnimations();
        }
        if (null != mGroupLwfLayout) {
            mGroupLwfLayout.hideAnimation();
        }
    }

    /**
     * Returns early when ViewUtils.isEmpty reports the notification or the message handler as
     * empty. "summon" items go to the player view, "huanh2017" items go to the message handler,
     * and other item types are ignored.
     */
    @Override
    public void onNotification(Notifications.Notification notification) {
        if (ViewUtils.isEmpty(notification, messageHandler)) {
            return;
        }

        if ("summon".equals(notification.getItemType())) {
            com.selterel.tga.clean.commonlive.giftview.GiftInfo giftInfo = new com.selterel.tga.clean.commonlive.giftview.GiftInfo(notification);
            LiveMediaPlayer liveMediaPlayer = getLiveRoomView();
            if (liveMediaPlayer != null) {
                liveMediaPlayer.showGift(giftInfo);
            }
        } else if ("huanh2017".equals(notification.getItemType())) {
            com.selterel.tga.clean.commonlive.giftview.GiftInfo giftInfo = new com.selterel.tga.clean.commonlive.giftview.GiftInfo(notification);
            messageHandler.handleNotification(this, giftInfo);
        }
    }

    @Override
    public void onNotificationInfo(NotificationInfo info) {
        LiveMediaPlayer liveMediaPlayer = getLiveRoomView();
        if (liveMediaPlayer != null) {
            liveMediaPlayer.showNotification(info);
        }
    }

    /**
     * Opens the gift dialog only when the gift panel is bound.
     */
    protected void showGifts() {
        if (giftsView != null) {
            giftsView.showGiftDialog();
        }
    }

    /**
     * Only asks the gift panel to refresh its room; the panel is not dismissed here.
     */
    protected void hideGifts() {
        if (giftsView != null) {
            giftsView.refreshRoom();
        }
    }

    /**
     * Only toggles the gift entry on the bottom bar; the flag is passed through unchanged.
     */
    protected void setTranslucentStatus(boolean light) {
        if (liveBottomView != null) {
            liveBottomView.setGiftVisible(light);
        }
    }

    /**
     * The share helper is created once and reused. Its invite code is the room's game id as text
     * when base info is present, and the share controller receives its results.
     */
    protected void shareRoom(String from) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.setRoomType(1);
        shareHelper.setResultListener(shareController);
        if (liveRoomInfo!=null && liveRoomInfo.getBaseRoomInfo() != null) {
            shareHelper.setInviteCode(""+liveRoomInfo.getBaseRoomInfo().getGame());
        }
        shareHelper.show(getSupportFragmentManager(), shareParamsMapper.buildFromLiveRoom(liveRoomInfo), from, baseRoomId);
    }

    /**
     * The gift panel sees keys first and swallows any it handles. A first back-key press hands
     * back handling to the player. A second press within 1000 ms is swallowed and does nothing.
     * Back releases, repeats and other keys go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        if (giftsView == null || !giftsView.handleKeyEvent(event)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if (!Utils.isFastClick(1000L)) {
                    getPlayerView().handleBackPressed();
                }
            } else {
                result = super.dispatchKeyEvent(event);
            }
        }
        return result;
    }

    @Override
    protected void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }


    /**
     * Only the vertical position is compared, so a touch anywhere along the input field's row
     * keeps the keyboard. The bounds are strict; for example, with top 100 and height 50, y = 100
     * or y = 150 hides the keyboard, while y = 120 keeps it.
     */
    @Override
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            boolean isInEt = event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A screen opened with an invalid room is already finishing, so the players, barrage and
        // animations are left untouched.
        if (!getRoomIdEntity().isValid()) {
            return;
        }
        barrageController.resume();
        getPlayerView().onResume();
        if (mGroupLwfLayout != null) {
            // The group animation is stopped on resume rather than resumed, while the surface
            // layout resumes where it paused.
            mGroupLwfLayout.stopAnimation();
        }
        if (!ViewUtils.isEmpty(mLwfLayout)) {
            mLwfLayout.resumeAnimation();
        }
        // After a kick-out, every resume stops the player again and shows the kick-out prompt.
        if (kickedOut && kickedUserId != 0L) {
            handleKickOut(kickedUserId);
        }
        if (giftsView != null) {
            giftsView.refreshUserInfo();
        }
        resumed = true;
        if (shareController != null) {
            shareController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keep-on flag is removed while paused and added back in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getPlayerView().onPause();

        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.pauseAnimation();
        }
        if (mLwfLayout != null) {
            mLwfLayout.pauseAnimation();
        }
        barrageController.pause();
        resumed = false;
        if (shareController != null) {
            shareController.onPause();
        }
    }

    @Override
    public void finish() {
        // Playback is stopped right after finishing is requested, so audio does not continue while
        // the activity is closing.
        super.finish();
        AbstractLiveMediaPlayerView player = getPlayerView();
        if (player != null) {
            player.stopPlay();
        }
        LogUtil2.debug("onfinish");

    }

    /**
     * Helpers are released before super.onDestroy, while the views they draw into are still
     * attached. The contribution record is cleared so the next room starts without a top
     * contributor.
     */
    @Override
    protected void onDestroy() {
        // 销毁弹幕
        if (birthdayDanmakuManager != null) {
            birthdayDanmakuManager.release();
        }
        if (mLwfLayout != null) {
            mLwfLayout.clearAnimations();
            mLwfLayout.destroyAnimation();
        }
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.hideAnimation();
            mGroupLwfLayout.releaseAnimation();
        }
        getPlayerView().destroy();
        if (userCardManager != null) {
            userCardManager.release();
        }
        MemoryCache.getInstance().trim(3);

        if (giftsView != null) {
            giftsView.release();
        }
        if (messageHandler != null) {
            messageHandler.release();
        }

        if (shareController != null) {
            shareController.onDestroy();
        }
        ApiConstants.ContributeStateHolder.clear();
        super.onDestroy();

    }

    /**
     * Portrait opens the bottom bar's chat dialog with the event's text and keyboard flag.
     * Landscape sends the text to the player's own input.
     */
    @Subscribe
    public void showInputEvent(ChatEvent chatEvent) {
        if (liveBottomView != null && chatEvent != null) {
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            final String content = chatEvent.getContent();
            if (isPortrait) {
                liveBottomView.showChatDialog(content, chatEvent.needShowKeyboard());
            } else {
                LiveMediaPlayer liveMediaPlayer = getLiveRoomView();
                if (liveMediaPlayer != null) {
                    liveMediaPlayer.showInput(content);
                }
            }
        }

    }

    /**
     * After a login, room info is reloaded only when some room info has already loaded.
     */
    @Subscribe
    public void loginCountDown(LoginEvent event) {
        if (liveRoomInfo != null && event.getUserInfoBean() != null && event.getUserInfoBean().isLogin()) {
            presenter.reloadRoomInfo();
        }
    }

    /**
     * Updates the subscribe button and the gift panel's lottery state. When the gift panel is
     * bound, the event's SubInfo must be non-null.
     */
    @Subscribe
    public void updateSubEvent(SubEvent subEvent) {
        if (btnSub != null) {
            btnSub.setSubInfo(subEvent.getSubInfo());
        }

        if (giftsView != null) {
            final boolean hasSub = subEvent.getSubInfo().isHasSub();
            giftsView.updateLotteryInfo(hasSub);
        }
    }

    /**
     * Only login type 0 refreshes anything. Tasks and subscription state are skipped while the
     * private room is locked, but balance, vehicles and rank still refresh.
     */
    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        if (presenter == null) {
            return;
        }
        if (event.getType() == 0) {
            presenter.loadUserInfo();
            if (!privateRoomLocked) {
                presenter.loadTasks();
                presenter.loadSubState();
            }
            // The vehicle list is requested for the current orientation, "landscape" or
            // "portrait".
            String rankType = ScreenUtil.isLandscape(this) ? "landscape" : "portrait";
            presenter.refreshBalance();
            presenter.loadVehicleList(new VehicleModel(true, false, rankType));
            presenter.refreshRank(true, true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVehicleList(VehicleRefreshEvent event) {

        // Events that do not ask for a refresh, or arrive before the presenter exists, are
        // ignored.
        if (event == null || !event.isRefresh() || presenter == null) {
            return;
        }
        String rankType = ScreenUtil.isLandscape(this) ? "landscape" : "portrait";
        presenter.loadVehicleList(new VehicleModel(true, true, rankType));

    }

    @Subscribe
    public void onGetRoomTaskAction(RoomTaskEvent event) {
        if (event == null) {
            return;
        }

        // Type 1 hides all gift panels, 2 shares with a source that depends on orientation, 3
        // opens gifts, and 4 posts a ChatEvent for this room that asks to open the input. Other
        // types are ignored.
        switch (event.getType()) {
            case 1:
                if (giftsView != null) {
                    giftsView.hideAllPanels();
                }
                break;
            case 2:
                shareRoom(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                        "live_full_room" : "live_window_room");
                break;
            case 3:
                showGifts();
                break;
            case 4: {
                ChatEvent chatEvent = new ChatEvent(true);
                chatEvent.setRoomId(roomId);
                EventBus.getDefault().post(chatEvent);
                break;
            }
        }
    }

    /**
     * The uid is stored before handling so that onResume can show the same kick-out again.
     */
    @Override
    public void onKickedOut(long uid, boolean me) {
        LogUtil2.info("kick out user");
        kickedUserId = uid;
        kickedOut = true;
        handleKickOut(uid);
    }

    /**
     * Needs a live player and loaded room info, since buildGuardRoomInfo reads liveRoomInfo's base
     * record.
     */
    private void handleKickOut(long uid) {
        getLivePlayer().stop();
        roomActionHelper.showKickOut(this, uid, buildGuardRoomInfo());
    }

    @Override
    public void handleBan(long userId) {
        roomActionHelper.showBan(this, userId, buildGuardRoomInfo());
    }

    @Override
    public void onFireBoxUpdate(int roomId, int type, String content) {
        if (mGroupLwfLayout != null) {
            FireBoxBean fireBoxBean = new FireBoxBean();
            // The values are copied as passed: the roomId argument becomes boxType and the type
            // argument becomes boxId.
            fireBoxBean.boxType = roomId;
            fireBoxBean.boxId = type;
            fireBoxBean.text = content;
            mGroupLwfLayout.playWithData(fireBoxBean);
        }
    }

    @Override
    public void onAnimationLoaded(AnimationLoadEntity data) {
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.playWithData(data);
        }
    }

    /**
     * Combines the host's user id and avatar from the loaded room info with this activity's
     * roomId.
     */
    private GuardRoomInfo buildGuardRoomInfo() {
        return new GuardRoomInfo(liveRoomInfo.getBaseRoomInfo().getUserId(), roomId, liveRoomInfo.getBaseRoomInfo().getAvatar());
    }

    @Override
    public void showAdmissionNotice(UserBean userBean) {
        // Null users are skipped; otherwise the mapped model goes to the shared view model, whose
        // observers show it.
        if (userBean != null)
            ViewModelUtils.get(this, AdmissionNoticeViewModel.class).setData(ModelMapper.toNoticeModel(userBean));

    }

    @Override
    public void showHeadLine(PollMsgBean msgBean) {
        if (msgBean != null)
            ViewModelUtils.get(this, HeadLineViewModel.class).setData(ModelMapper.toHeadLineModel(msgBean));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }

    /**
     * A relaunch with a new intent reuses this activity and goes through switchRoom instead of
     * recreating it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RoomIdEntity roomIdEntity = createRoomEntity(intent);
        switchRoom(roomIdEntity);
    }

    /**
     * Rejects null, invalid and same-room entities. Before the first initMainData only the ids
     * change. After it, the views reset, SwitchLiveRoomEvent is posted and the presenter loads the
     * new room.
     */
    public void switchRoom(RoomIdEntity roomIdEntity) {
        if (roomIdEntity != null && roomIdEntity.isValid() && !roomIdEntity.equals(getRoomIdEntity())) {
            applyRoomEntity(roomIdEntity);
            if (mainDataLoaded) {
                resetRoomViews();
                EventBus.getDefault().post(new SwitchLiveRoomEvent());
                presenter.changeRoom(roomIdEntity);

            }
        }
    }

    private void applyRoomEntity(RoomIdEntity roomIdEntity) {
        onCardSelected(roomIdEntity.getDomain());
        setRoomId(roomIdEntity.getRoomId());

    }

    /**
     * Whenever the list's first item is present, its user id is compared with the remembered top
     * user. For example, top "A" followed by a list headed by "B" posts a change for B and then
     * remembers B. When nothing was remembered yet, no change is posted. Only view lists are cut
     * to ten items and published.
     */
    @Override
    public void onRankListUpdated(boolean isViewList, List<RankItem> items) {

        if (items != null && items.size() > 0 && items.get(0) != null) {
            if (!TextUtils.isEmpty(ApiConstants.ContributeStateHolder.topUserId) && !ApiConstants.ContributeStateHolder.topUserId.equals(items.get(0).getUserId())) {
                EventBus.getDefault().post(new ContributeChangeEvent(0, items.get(0)));
            }
            ApiConstants.ContributeStateHolder.topUserId = items.get(0).getUserId();
        }
        if (isViewList && items != null) {
            if (items.size() > 10) {
                items = new ArrayList<>(items.subList(0, 10));
            }
            rankItems = items;
            EventBus.getDefault().post(new RankDataEvent(items));
        }
    }

    @Subscribe
    public void onContributeChange(ContributeChangeEvent contributeChangeEvent) {
        LogUtil2.info("onContributeChange" + contributeChangeEvent);
        if (contributeChangeEvent == null || contributeChangeEvent.getBean() == null) {
            return;
        }
        LogUtil2.info("onContributeChange bean" + contributeChangeEvent.getBean());
        ChatListFragment chatListFragment = getChatListFragment();
        if (chatListFragment != null) {
            RankItem bean = contributeChangeEvent.getBean();
            if (bean != null) {
                PollMsgBean msgBean = new PollMsgBean();
                UserBean user = new UserBean();
                user.setUsername(bean.getUserName());
                user.setViptype(bean.getVipType());
                user.setNewGrade(bean.getNewGrade());
                user.setUid(bean.getUserId());
                user.setAvatar(bean.getAvatar());
                if (bean.getStealthy() != null) {
                    user.setStealthy(bean.getStealthy());
                }
                msgBean.setUser(user);
                msgBean.setType("top_rank");
                chatListFragment.onPollMsg(msgBean);
            }
        }
    }

    /** The full-screen controls moved to another room: the room's views start over. */
    public void resetRoom() {
        resetRoomViews();
    }

    /**
     * Returns the screen to its first-page state for a new room: unlocked, subscription cleared,
     * bottom bar restored, animations cleared and made visible, and gift panel, message handler
     * and danmaku reset.
     */
    protected void resetRoomViews() {
        privateRoomLocked = false;
        if (btnSub != null) {
            btnSub.reset();
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }

        restoreBottomView();

        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.hideAnimation();
            mGroupLwfLayout.setAnimVisible(true);
        }
        if (mLwfLayout != null) {
            mLwfLayout.clearAnimations();
            mLwfLayout.setAnimVisible(true);
        }
        if (giftsView != null) {
            giftsView.resetState();
        }
        messageHandler.reset();
        birthdayDanmakuManager.resetDanmaku();
    }

    protected void restoreBottomView() {

        // The hidden flag is always cleared. The bar is only ever made visible here, and only on
        // page 0 with the player in half screen; this method never hides it.
        liveBottomHidden = false;
        if (liveBottomView != null) {
            if (viewPager != null) {
                if (viewPager.getCurrentItem() == 0) {
                    LiveMediaPlayer liveMediaPlayer = getLiveRoomView();
                    if (liveMediaPlayer != null) {
                        LiveMediaController liveMediaController = liveMediaPlayer.getLiveMediaController();
                        if (liveMediaController != null) {
                            if (liveMediaController.getScreenMode() == 1) {
                                liveBottomView.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onRoomActInfo(RoomActInfo roomActInfo) {
        if (getChatListFragment() != null) {
            getChatListFragment().showActivity(roomActInfo);
        }
    }

    @Override
    public void refreshChatList() {
        if (getChatListFragment() != null) {
            getChatListFragment().releaseWebView();
        }
    }

    @Override
    public void requestGuardAction() {
        if (roomActionHelper != null) {
            roomActionHelper.showGuard(this, roomId);
        }
    }

    /**
     * A null authority is treated as permitted. A denial stops the stream, flags the lock and
     * shows the join dialog.
     */
    @Override
    public void onPrivateRoomChecked(PrivateRoom authority) {
        if (authority == null || authority.hasPerm()) {
            privateRoomLocked = false;
            getPlayerView().setStopStream(false);
            dismissPrivateJoinDialog();
        } else {
            privateRoomLocked = true;
            getPlayerView().setStopStream(true);
            getLivePlayer().stop();
            showPrivateJoinDialog(authority);
        }
    }

    /**
     * Stream data that arrives while locked is dropped rather than stored, so playback needs new
     * stream data after unlocking.
     */
    @Override
    public void onStreamDataLoaded(LiveStreamData streamData) {
        if (!privateRoomLocked) {
            getLiveRoomView().reset();
            getLivePlayer().play(streamData);
        }
    }

    /**
     * Hides the chat list and shows the player's locked view. A new join dialog is created only
     * when none is visible, with the current user id and room type as text.
     */
    protected void showPrivateJoinDialog(final PrivateRoom privateRoom) {
        getChatListFragment().getChatListLayout().hide();
        if (getLiveRoomView() != null) {
            getLiveRoomView().showLockedView();
        }
        if (privateJoinFragment == null || !privateJoinFragment.isVisible()) {
            privateJoinFragment = PrivateJoinFragment.create("" + getCurrentUserId(),
                    "" + privateRoom.getRoomType());
            privateJoinFragment.show(getSupportFragmentManager(), null);
        }

    }


    protected void dismissPrivateJoinDialog() {
        if (privateJoinFragment != null) {
            privateJoinFragment.dismiss();
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong fragment type fails only where the result is
     * used.
     */
    protected <F extends Fragment> F getPageFragment(int position) {
        return (F) pagerAdapter.getFragment(viewPager, position);
    }

    /**
     * Every controller action goes through this activity's presenter and views. Subclasses may
     * override it to supply a different controller.
     */
    protected LiveRoomController createLiveRoomController() {
        return new LiveRoomController() {
            @Override
            public boolean onSendMessage(String message) {
                // An empty message shows a toast and returns false, and the presenter is never
                // called.
                if (TextUtils.isEmpty(message)) {
                    DialogUtil.show(BaseLiveActivity.this, R.string.input_empty_toast);
                    return false;
                }
                presenter.sendChat(message);
                return true;
            }

            @Override
            public void setActive(boolean active) {
                // Both activation and deactivation reset the bottom bar before the room action is
                // sent with the current room entity.
                restoreBottomView();
                RoomIdEntity roomIdEntity = getRoomIdEntity();
                presenter.sendRoomAction(roomIdEntity, true, active);
            }

            @Override
            public void onGuardClicked(boolean isOut) {
                handleGuardClick(isOut);
            }

            @Override
            public void onPageTabChanged(int tabIndex) {
                presenter.onTabChanged(tabIndex);
            }

            @Override
            public void onRoomSwitched(RoomIdEntity entity) {
                // Room info is reloaded even when switchRoom ignored the entity because it was
                // invalid or the same room.
                switchRoom(entity);

                //重新请求一次liveRoomInfo
                presenter.reloadRoomInfo();
            }

            @Override
            public void onContributeRequested() {
                presenter.showContributeInfo();
            }

            @Override
            public void onContributeListClicked() {
                // Opens the contribution list only once room info has loaded, with an empty host
                // id when there is no base record.
                if (getRoomIdEntity() != null && liveRoomInfo != null) {
                    DialogFragment dialog = ContributeListDialog.newInstance(getRoomIdEntity().getRoomId(),
                            liveRoomInfo.getBaseRoomInfo() == null ? "" : liveRoomInfo.getBaseRoomInfo().getUserId());
                    if (!dialog.isAdded()) {
                        dialog.show(getSupportFragmentManager(), "LiveAct");
                    }
                }
            }

            @Override
            public void onPlayerRefresh() {
                if (presenter != null) {
                    presenter.refreshPlayerInfo();
                }
            }

            @Override
            public void showTitle(String title) {
                getPlayerView().setTitle(title);
            }

            @Override
            public void openMenu() {
                // the bottom bar's more-actions menu
                View more = liveBottomView.findViewById(R.id.iv_sport_more);
                if (more != null) {
                    more.performClick();
                }
            }

            @Override
            public void openShare() {
                shareRoom(getRoomType());
            }

            @Override
            public void openGiftPanel() {
                showGifts();
            }

            @Override
            public void openTask() {
                hideGifts();
            }

            @Override
            public void openReport() {
                // Opens the report screen with this activity's roomId.
                startActivity(new Intent(BaseLiveActivity.this, com.selterel.tga.activity.ReportActivity.class)
                        .putExtra(com.selterel.tga.net.ApiConstants.EXTRA_ROOM_ID, roomId));
            }
        };


    }

    public StripPagerTabLayout getTabLayout() {
        return tabLayout;
    }

    public void handleGuardClick(boolean isOut) {
        // Opens the gift dialog only when the presenter exists, the click is not rapid, no video
        // advert is showing and the presenter grants gift permission. The player view is reset
        // first.
        if (presenter != null && !Utils.isFastClick() && isVideoAdvertHidden() && presenter.checkGiftPermission()) {
            getLiveRoomView().reset();
            presenter.openGiftDialog(isOut);
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        // the activity's own registry: ComponentActivity asks for it while it is being constructed
        if (lifecycleRegistry == null) lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
        return lifecycleRegistry;
    }

    /** The room's private-chat button (or a host's card): the private chat, with the sender when one is named. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSender(ChatSenderEvent event) {
        // The sender comes from the event, and the dialog opens on the main thread.
        MyMessageDialogFragment.showMessageDialog(getSupportFragmentManager(), false, event.getSenderInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideChargeGuardAndRefresh(ChargeGuardHideEvent event) {
        // Only the balance is refreshed.
        if (presenter != null) {
            presenter.refreshBalance();
        }
    }

    /**
     * Unlike onPollMessage, the message and room info pass straight to the handler with no
     * item-type filter.
     */
    @Override
    public void onPollMessageWithRoom(PollMsgBean pollMsgBean, LiveRoomInfo liveRoomInfo) {
        messageHandler.handlePollMessageWithRoom(pollMsgBean, liveRoomInfo);
    }

    @Override
    public void onMessageBroadcast(PollMsgBean pollMsgBean) {
        messageHandler.handleBroadcast(pollMsgBean, liveRoomInfo);
    }

    @Override
    public void showVideoAdvert(VideoAdvertEntity advert) {
        // The advert view is bound to the player and media controller only when first created;
        // later adverts reuse those bindings.
        if (getPlayerView() != null) {
            //显示视频广告
            if (videoAdvertView == null) {
                videoAdvertView = new VideoAdvertView(this);
                videoAdvertView.setLivePlayer(getLivePlayer());
                videoAdvertView.setLiveMediaController(getPlayerView().getLiveMediaController());
            }
            videoAdvertView.show(advert,getPlayerView());
        }
    }

    public boolean isVideoAdvertHidden() {
        return videoAdvertView == null || !videoAdvertView.isAdvertShown();
    }

    @Override
    public void onPollMsgIgnored(PollMsgBean pollMsg) {
    }

    @Override
    public void onPollMsgSkipped(PollMsgBean pollMsgBean) {

    }

    /**
     * Leaving the room goes through finish, which also stops playback.
     */
    public void exitRoom() {
        finish();
    }

    /**
     * A missed quiz is turned into a QuizMsg marked as a miss, so it follows the same path as a
     * win but shows no success dialog.
     */
    @Subscribe
    public void onReceiveMiss(QuizBaseMyInfo my) {
        QuizMsg quizMsg = new QuizMsg();
        quizMsg.setMy(my);
        quizMsg.setMiss(true);
        onReceiveSuc(quizMsg);
    }

    @Subscribe
    public void onReceiveSuc(QuizMsg quizMsg) {
        // Acts only when the quiz result belongs to the logged-in user. Gift selection is reset
        // for both wins and misses, and the cached profile is updated in both cases.
        if (quizMsg != null && quizMsg.getMy() != null && quizMsg.getMy().getUid() != null
                && null!= userCache && userCache.getUserInfo() != null && userCache.getUserInfo().getUid() != null
                && quizMsg.getMy().getUid().equals(userCache.getUserInfo().getUid())) {
            if (giftsView != null) {
                giftsView.resetGiftSelection();
            }
            if (!quizMsg.isMiss()) {
                if (quizSuccessDialog == null) {
                    quizSuccessDialog = QtQuizSuccessDialog.obtain().setQuizMsg2(quizMsg).build();
                }
                if (!quizSuccessDialog.isAdded()) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(quizSuccessDialog, quizResultTag);
                    // Committing with state loss and then running the pending transaction lets the
                    // dialog attach at once, even after state is saved, before showMsg fills it.
                    transaction.commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
                quizSuccessDialog.showMsg(quizMsg);
            }
            updateMyProfile(quizMsg.getMy());
        }
    }

    /**
     * Writes the quiz's returned bean amount into the cached profile. Nothing happens when there
     * is no cached user or profile.
     */
    private void updateMyProfile(QuizBaseMyInfo quizBaseMyInfo) {
        if (userCache != null && quizBaseMyInfo != null) {
            UserInfoBean userInfoBean = userCache.getUserInfo();
            UserInfoProfilesBean profilesBean = null;
            if (userInfoBean != null) {
                profilesBean = userInfoBean.getProfiles();
            }
            if (profilesBean != null) {
                profilesBean.setUserbean(quizBaseMyInfo.getBean());
                userInfoBean.setProfiles(profilesBean);
                userCache.saveUserInfo(userInfoBean);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful screenshot request reaches the share controller; other results are not
        // passed to the superclass.
        if(requestCode == ShareController.REQUEST_SCREENSHOT
                && resultCode == RESULT_OK){
            shareController.handleActivityResult(resultCode, data);
        }
    }

    @Override
    public void onScreenLockChanged(boolean lock) {
        LogUtil2.info("onScreenLock"+lock);
        // Locking the screen turns off rotation and unlocking turns it on again.
        getLiveRoomView().getLiveMediaController().setRotationEnabled(!lock);
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, int playWay) {
        // Forwards the state only when a live player exists.
        LivePlayer livePlayer = getLivePlayer();
        if(null != livePlayer){
            livePlayer.setState(isPlaying, playWay);
        }

    }

    @Override
    public void onFlagChanged(boolean favor) {

    }

    @Override
    public void onPairReceived(String key, String client) {

    }

    /**
     * Receives dragon notifications from the player callback; the base version does nothing, and
     * subclasses override it.
     */
    protected void onDragonEvent(DragonNotification dragonNotification) {

    }

    @Override
    public void onActionCallback(int action, boolean success, String message) {

    }

    /**
     * Returning false means autoplay is never blocked by this base screen.
     */
    @Override
    public boolean isAutoPlayBlocked() {
        return false;
    }

    @Override
    public void onDurationChanged(long duration) {

    }

}
