/*
 * Builds the video area of a live room: a stack of blur backdrop, stream container, projection
 * cover, state overlay, optional barrage layer and a controller host. A DefaultLivePlayer renders
 * into contentContainer and reports load, error and pause events, which this view turns into
 * overlay changes and fans out to registered listeners. Rotation sensing, the back key and control
 * taps go through one shared LiveMediaController, which switches between half screen (mode 1) and
 * full screen (mode 0), resizes the view, swaps controllers and sets the Activity orientation.
 * EventBus room-info and mute events toggle the barrage. The host calls onResume, onPause and
 * destroy.
 */
package com.selterel.tga.clean.liveroom.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.room.RoomRepository;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.coreviews.blur.CoreViewsBlurView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livearch.utils.OrientationControl;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.tga.R;
import com.selterel.tga.barrage.BarrageController;
import com.selterel.tga.barrage.BarrageHelper;
import com.selterel.tga.barrage.BarrageView;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.dagger.components.PlayerComponent;
import com.selterel.tga.clean.event.ForbidBarrageEvent;
import com.selterel.tga.clean.liveroom.LiveRoomController;
import com.selterel.tga.clean.liveroom.player.DefaultLivePlayer;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;
import com.selterel.tga.clean.liveroom.popwin.PureSelectWindow;
import com.selterel.tga.clean.liveroom.view.BaseMediaControllerView;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayer;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayerStateControllerView;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.player.VideoPlayer;
import com.selterel.tga.utils.Utils;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import cn.calvavel.player.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract so that subclasses supply the two controller views and the dependency setup; every
 * Activity cast below assumes the view is built with an Activity context.
 */
public abstract class AbstractLiveMediaPlayerView extends RelativeLayout implements LiveMediaPlayer {

    private static final String TAG = AbstractLiveMediaPlayerView.class.getSimpleName();

    private FrameLayout playerContainer;
    /**
     * Set at the end of initViews; the one-shot load report measures its wait level from this
     * time.
     */
    private long loadStartTime = 0;
    /**
     * One-shot flag shared by onPlaySuccess and showErrorState, so whichever outcome comes first
     * reports the load and later outcomes do not.
     */
    private boolean needReportLoad = true;
    private boolean animationBlocked = false;
    private boolean smallGiftBlocked = false;
    /**
     * Set by a ForbidBarrageEvent and cleared on new room info; while true, the barrage layer is
     * neither created nor shown, whatever barrageEnabled says.
     */
    private boolean barrageForbidden = false;
    /**
     * The user's own barrage toggle, kept even while forbidden so that restoreBarrage can bring
     * the barrage back only if the user had it on.
     */
    private boolean barrageEnabled = true;
    private BarrageController barrageController;
    private BarrageHelper barrageHelper;
    private CoreViewsBlurView blurView;
    private BaseMediaControllerView primaryController;
    private BaseMediaControllerView secondaryController;
    private LiveMediaPlayerStateControllerView stateController;
    private View projScreenView;
    private PlayerCallback callback;
    /**
     * Child index at which the lazily created barrage view is inserted, so it sits above the state
     * overlay and below the controller host.
     */
    private int barrageIndex;
    private PureSelectWindow pureSelectWindow;
    private com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow roomListWindow;
    UserCache userCache;
    FrameLayout contentContainer;
    private LivePlayer livePlayer;
    private List<LiveMediaPlayer.OnPlayerListener> playerListeners = new ArrayList<>();
    private List<LiveMediaPlayer.OnVideoStateListener> mediaListeners = new ArrayList<>();
    private List<LiveMediaPlayer.PlayerListener> stopListeners = new ArrayList<>();
    private String gameName;
    private int roomId;
    private LiveRoomInfo liveRoomInfo;
    RoomRepository roomRepository;
    private LiveRoomController roomController;
    //竖屏指定高度
    private int portraitSize;
    //横屏指定高度
    private int landscapeSize;
    //横竖屏切换监听
    private OrientationControl orientationControl;
    /**
     * Only used to log how long the first global layout took after construction.
     */
    private long createTime;
    private DefinitionInfo definitionInfo;
    PlayerConfig2 playerConfig;

    /**
     * Single controller object shared by both controller views; it reads and writes the outer
     * view's fields, so all UI state changes route through here.
     */
    private LiveMediaController mediaController = new LiveMediaController() {

        // Current mode: 1 is half screen, 0 is full screen. Only updateScreenMode writes it, and
        // changeScreenMode calls that last, after switchScreenMode has compared against the old
        // value.
        int screenMode = 1;

        // Returns null until the player exists; callers must handle that.
        @Override
        public VideoPlayer getPrimaryPlayer() {
            if (livePlayer != null) {
                return livePlayer.getPrimaryPlayer();
            }
            return null;
        }

        @Override
        public VideoPlayer getSecondaryPlayer() {
            if (livePlayer != null) {
                return livePlayer.getSecondaryPlayer();
            }
            return null;
        }

        @Override
        public void showTitle(String title) {
            if (roomController != null) {
                roomController.showTitle(title);
            }
        }

        @Override
        public void setScreenMode(int mode) {
            // Goes through applyScreenMode, which also picks the Activity orientation and updates
            // screenMode, not just the layout.
            applyScreenMode(mode);
        }

        @Override
        public int getScreenMode() {
            return screenMode;
        }

        @Override
        public void updateScreenMode(int mode) {
            screenMode = mode;
        }

        // Enabling while the room has the barrage forbidden only records the wish: no toast, and
        // the controller and helper stay off until restoreBarrage runs on new room info. Disabling
        // always turns both off and toasts.
        @Override
        public void setBarrageEnabled(boolean enabled) {
            barrageEnabled = enabled;
            if (enabled) {
                if (!barrageForbidden) {
                    DialogUtil.showToast(getContext(), "弹幕已开启");
                    if (barrageController != null) {
                        barrageController.setEable(true);
                    }
                    if (barrageHelper != null) {
                        barrageHelper.setEnabled(true);
                    }
                }
            } else {
                if (barrageController != null) {
                    barrageController.setEable(false);
                }
                if (barrageHelper != null) {
                    barrageHelper.setEnabled(false);
                }
                DialogUtil.showToast(getContext(), "弹幕已关闭");
            }
        }

        @Override
        public void onBackPressed() {
            handleBackPressed();
        }

        @Override
        public void sendMessage(String message) {
            if (callback != null) {
                callback.onMessage(message);
            }
        }

        @Override
        public void retry() {
            if (callback != null) {
                callback.onRetry();
            }
        }

        @Override
        public void setLoadingVisible(boolean enabled) {
            if (callback != null) {
                callback.onLoadingStateChanged(enabled);
            }
        }

        // Flips the flag, toasts, reports analytics, tells the callback the inverse (effects
        // enabled) and pushes both flags to both controllers so whichever is on screen shows the
        // same state.
        @Override
        public void setAnimationBlocked(boolean blocked) {
            animationBlocked = blocked;
            if (animationBlocked) {
                DialogUtil.showToast(getContext(), "屏蔽动画特效");
            } else {
                DialogUtil.showToast(getContext(), "显示动画特效");
            }
            Analytics.onAnimationBlocked(animationBlocked);
            if (callback != null) {
                callback.onAnimationChanged(!animationBlocked);
            }
            if (secondaryController != null) {
                secondaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
            if (primaryController != null) {
                primaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
        }

        // Same pattern as setAnimationBlocked for small gifts, but without an analytics event.
        @Override
        public void setSmallGiftBlocked(boolean blocked) {
            smallGiftBlocked = blocked;
            if (smallGiftBlocked) {
                DialogUtil.showToast(getContext(), "屏蔽小礼物");
            } else {
                DialogUtil.showToast(getContext(), "显示小礼物");
            }
            if (callback != null) {
                callback.onSmallGiftChanged(!smallGiftBlocked);
            }
            if (secondaryController != null) {
                secondaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
            if (primaryController != null) {
                primaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
        }

        @Override
        public void setRotationEnabled(boolean enabled) {
            // Rotation enabled means not locked. orientationControl is created on the first global
            // layout, so it is null before that pass.
            orientationControl.setLocked(!enabled);
        }

        @Override
        public void selectItem(int index) {
            if (roomController != null) {
                roomController.onPageTabChanged(index);
            }
        }

        @Override
        public void switchRoom(RoomIdEntity roomIdEntity) {
            if (roomController != null) {
                roomController.onRoomSwitched(roomIdEntity);
            }
        }

        @Override
        public void setBarrageTransparency(float alpha) {
            if (barrageController != null) {
                barrageController.setTransparency(alpha);
            }
        }

        @Override
        public void setBarrageTextSize(float size) {
            if (barrageController != null) {
                barrageController.setTextSize(size);
            }
        }

        // Rebuilds layout params from the location key; createBarrageLayoutParams also sets the
        // controller's bottom flag as a side effect.
        @Override
        public void setBarrageLocation(String location) {
            if (barrageController != null) {
                View view = (View) barrageController;
                view.setLayoutParams(createBarrageLayoutParams(location));
            }
        }

        @Override
        public void openMenu() {
            if (roomController != null) {
                roomController.openMenu();
            }
        }

        // Opening projection hands it to the player and locks rotation. Closing unlocks rotation
        // and calls setVideoVisible(false), which hides the projection cover and restarts the
        // stream.
        @Override
        public void setProjectionOpen(boolean open) {
            if (livePlayer != null) {
                livePlayer.setProjection(open);
            }
            setRotationEnabled(!open);

            if (!open) {
                setVideoVisible(false);
            }
        }

        @Override
        public void openShare() {
            if (roomController != null) {
                roomController.openShare();
            }
        }

        @Override
        public void openGiftPanel() {
            if (roomController != null) {
                roomController.openGiftPanel();
            }
        }

        @Override
        public void close() {
            if (callback != null) {
                callback.onClosed();
            }
        }

        @Override
        public void restartStream(boolean fromClick) {
            // Stops the current stream first, then asks the room controller to refresh; without a
            // room controller the stream stays stopped.
            stopPlay();
            if (roomController != null) {
                roomController.onPlayerRefresh();
            }
        }

        @Override
        public void showPureSelectWindow(View view, int xOffset, int yOffset) {
            // The window is created once and reused; this controller becomes its pure-mode
            // listener.
            if (pureSelectWindow == null) {
                pureSelectWindow = new PureSelectWindow(getContext());
                pureSelectWindow.setPureModeListener(this);
            }

            pureSelectWindow.showAtPosition(view, xOffset, yOffset);
        }

        @Override
        public void dismissPureSelectWindow(int currentMode) {
            if (pureSelectWindow != null) {
                pureSelectWindow.dismiss();
            }
        }

        @Override
        public DefinitionInfo getDefinitionInfo() {
            return definitionInfo;
        }

        @Override
        public LiveRoomInfo getLiveRoomInfo() {
            return liveRoomInfo;
        }

        @Override
        public void showDragonNotification(DragonNotification dragonNotification) {
            if (callback != null) {
                callback.onDragonNotification(dragonNotification);
            }
        }

        @Override
        public void report() {
            if (roomController != null) {
                roomController.openReport();
            }
        }

        @Override
        public void showControlPanel(boolean show) {
            // Mode 1 (half screen) uses the secondary controller, any other mode the primary one,
            // matching which one switchScreenMode puts in the host.
            BaseMediaControllerView controlView = screenMode == 1 ? secondaryController : primaryController;
            if (controlView != null) {
                if (show) {
                    controlView.showController();
                } else {
                    controlView.hideOperation();
                }
            }
        }

        @Override
        public void setPlayerControlsVisible(boolean visible) {
            // the pure-mode window belongs to the controls: it goes when they hide
            if (!visible) {
                dismissPureSelectWindow(screenMode);
            }
        }

        // Requires an Activity context; any other Context fails the cast.
        @Override
        public void setRequestedOrientation(int orientation) {
            ((Activity) getContext()).setRequestedOrientation(orientation);
        }

        @Override
        public void openRoomList() {
            // Created once and reused; each opening updates the excluded room to the current
            // roomId and binds the window to this outer view rather than to the controller.
            if (roomListWindow == null) {
                roomListWindow = new com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow(getContext());
                roomListWindow.setListener(this);
            }
            roomListWindow.setExcludedRoomId(roomId);
            roomListWindow.onContentViewBound(AbstractLiveMediaPlayerView.this);
        }

        @Override
        public void openBox() {
            // Same action as openTask.
            openTask();
        }

        @Override
        public void openTask() {
            if (roomController != null) {
                roomController.openTask();
            }
        }
    };

    public AbstractLiveMediaPlayerView(Context context) {
        this(context, null);
    }

    public AbstractLiveMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setupComponent runs before initViews, so anything it injects (playerConfig, roomRepository,
     * userCache) is set before the player is built. The abstract controller factories are called
     * from here as well, before the subclass's own field initializers have run.
     */
    public AbstractLiveMediaPlayerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayerComponent();
        initViews(context);

        createTime = System.currentTimeMillis();

        // Orientation setup waits for the first layout pass. The listener removes itself at once,
        // so initOrientation runs only one time.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initOrientation();
            }
        });

    }

    /**
     * 创建布局参数
     */
    private ViewGroup.LayoutParams createLayoutParams(int mode) {
        // Reuses the current params object and changes only its height; if the view has no params
        // yet, a match-parent-width params object is made.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int size = computeSize(mode);
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, size);
        } else {
            layoutParams.height = size;
        }
        return layoutParams;
    }

    /**
     * Half screen (mode 1) gets a 16:9 height from the screen's short side. For example, in
     * portrait on a 1080-pixel-wide screen, 1080 * 720 / 1280 = 607 (integer division). Any other
     * mode gets the screen's long side, e.g. 2340 on a 1080x2340 display. Both results are cached,
     * so later rotations reuse the first values.
     */
    private int computeSize(int mode) {
        int size;
        if (mode == 1) {
            if (portraitSize == 0) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                //根据屏幕方向选择
                size = (ScreenUtil.isPortrait(getContext()) ? displayMetrics.widthPixels : displayMetrics.heightPixels) * 720 / 1280;
                portraitSize = size;
            }
            size = portraitSize;
        } else {
            if (landscapeSize == 0) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                //根据屏幕方向选择
                size = displayMetrics.widthPixels < displayMetrics.heightPixels ?displayMetrics.heightPixels : displayMetrics.widthPixels;
                landscapeSize = size;
            }
            size = landscapeSize;
        }
        return size;
    }

    /**
     * 添加横竖屏切换监听
     */
    private void initOrientation() {
        LogUtil2.debug("initGlobalLayoutView=" + (System.currentTimeMillis() - createTime));
        orientationControl = new OrientationControl(getContext());
        // A rotation of 180 is ignored. 0 maps to half screen; 90 and 270 map to full screen and
        // are passed on, so 90 requests reverse landscape.
        orientationControl.setListener(new OrientationControl.RotationListener() {
            @Override
            public void onRotate(int rotation) {
                LogUtil2.debug("onOrientation=" + rotation);
                if (rotation == 180) {
                    return;
                }
                int mode = rotation == 0 ? 1 : 0;
                changeScreenMode(mode, rotation);
            }
        });
        // Starts sensing now; onResume and onPause later enable and disable it.
        orientationControl.enable();
        // Only in portrait is the view sized to the half-screen height at start; otherwise its
        // existing params stay in place.
        if (ScreenUtil.isPortrait(getContext())) {
            setLayoutParams(createLayoutParams(1));
        }
    }

    /**
     * 播放器相关的组件
     */
    protected abstract void setupComponent(PlayerComponent playerComponent);

    /**
     * Order sets the z-order: blur (index 0), content container (1), projection cover (2), state
     * overlay (3), then the controller host. The secondary controller goes into the host, not into
     * this view.
     */
    private void initViews(Context context) {

        // Paired with the unregister in destroy; this view must be destroyed or it stays
        // registered.
        EventBus.getDefault().register(this);

        blurView = new CoreViewsBlurView(context);
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //播放视图容器
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        projScreenView = LayoutInflater.from(context).inflate(R.layout.layout_proj_screen, this, false);
        addView(projScreenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        projScreenView.setVisibility(GONE);

        stateController = new LiveMediaPlayerStateControllerView(context);
        addView(stateController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initSecondaryController();
        //弹幕视图插入的位置
        barrageIndex = getChildCount();
        playerContainer = new FrameLayout(getContext());
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (secondaryController != null) {
            playerContainer.addView(secondaryController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        initLivePlayer();

        // The load timer starts only after the player exists, so the report excludes view setup
        // time.
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * The primary controller is made lazily on the first switch to full screen; it gets the
     * current block flags before it is first shown.
     */
    private void initPrimaryController() {
        if (primaryController == null) {
            primaryController = createPrimaryController(getContext());
            primaryController.setControlsState(animationBlocked, smallGiftBlocked);
            primaryController.setLiveMediaPlayerView(this);
        }
    }

    private void initSecondaryController() {
        if (secondaryController == null) {
            secondaryController = createSecondaryController(getContext());
            secondaryController.setControlsState(animationBlocked, smallGiftBlocked);
            secondaryController.setLiveMediaPlayerView(this);
        }
    }

    /**
     * Does nothing while the barrage is forbidden. Otherwise it creates the view and its helper
     * once, then attaches the view if it is detached.
     */
    private void initBarrageView() {
        if (!barrageForbidden) {
            if (barrageController == null) {
                barrageController = new BarrageView(getContext());
                barrageHelper = new BarrageHelper(barrageController);
                if (barrageController != null) {
                    barrageController.initialize();
                }
            }
            addBarrageToLayout();
        }
    }

    /**
     * Attaching is skipped when the view already has a parent, because ViewGroup.addView rejects a
     * child that has one. The location comes from the saved preference and defaults to full.
     */
    private void addBarrageToLayout() {
        if (barrageController == null)
            return;
        View barrageView = (View) barrageController;
        if (barrageView.getParent() != null)
            return;
        String location = PreferenceHelper.getString(getContext(), "barrage_location", "barrage_location_full");
        LayoutParams layoutParams = createBarrageLayoutParams(location);
        addView(barrageView, barrageIndex, layoutParams);
    }

    private void initPlayerComponent() {
        // Goes through the application singleton, which must already hold its app component when
        // the view is built.
        PlayerComponent component = App.getInstance().getAppComponent().playerComponent();
        setupComponent(component);
    }

    private void initLivePlayer() {
        // The player draws into contentContainer; its load callbacks drive the state overlay, the
        // blur backdrop, the host callback and the three listener lists.
        livePlayer = new DefaultLivePlayer(getContext(), contentContainer, playerConfig, new LivePlayer.LoadListener() {
            @Override
            public void onPlaySuccess() {
                for (LiveMediaPlayer.OnPlayerListener listener : playerListeners) {
                    listener.onPlayStart();
                }
                // A successful start clears loading and error overlays and hides the blur
                // backdrop.
                stateController.hideAll();
                if (blurView != null) {
                    blurView.setVisibility(GONE);
                }
                if (needReportLoad) {
                    UmengAnalytics.onEvent(getContext(), "eid_request_tencent_info_v3", "getTxliveurl，success，" + Utils.getWaitLevel(loadStartTime));
                    needReportLoad = false;
                }
            }

            @Override
            public void onLoading(boolean connected) {
                // True shows the loading overlay; false hides every overlay.
                if (connected) {
                    stateController.showLoading();
                } else {
                    stateController.hideAll();
                }
            }

            @Override
            public void onDefinitionInfo(DefinitionInfo definitionInfo) {
                // Listeners are told before the field is stored, so a listener that calls
                // getDefinitionInfo during this callback still gets the previous value.
                for (LiveMediaPlayer.OnPlayerListener listener : playerListeners) {
                    listener.onDefinitionInfo(definitionInfo);
                }
                for (LiveMediaPlayer.PlayerListener listener : stopListeners) {
                    listener.onDefinitionChanged(definitionInfo);
                }

                AbstractLiveMediaPlayerView.this.definitionInfo = definitionInfo;
            }

            @Override
            public void onError(Object msg) {
                // Replaces any overlay with the network error text, tells the host and notifies
                // stop listeners.
                stateController.hideAll();
                stateController.showError(getResources().getString(R.string.liveroom_net_error));
                if (callback != null) {
                    callback.onError();
                }
                notifyStopped();
            }

            @Override
            public void onReconnect() {
                if (roomController != null) {
                    roomController.onPlayerRefresh();
                }
            }

            @Override
            public void onOffline() {
                // Going offline forces half screen, which also requests portrait, before the error
                // overlay is shown with no message.
                mediaController.setScreenMode(1);
                stateController.showError(null);
                if (callback != null) {
                    callback.onError();
                }
                notifyStopped();
            }

            @Override
            public boolean isProjectionShowing() {
                return projScreenView != null & projScreenView.getVisibility() == VISIBLE;
            }
        }, roomRepository);
        initLivePlayerListeners();
    }

    /*监听播放状态*/
    private void initLivePlayerListeners() {
        // State events are turned on before the listener is set; only this listener turns pause
        // events into overlay changes.
        livePlayer.enableStateListener(true);
        livePlayer.setVideoStateListener(new LivePlayer.VideoStateListener() {
            @Override
            public void onVideoShow() {
                //播放视图可见
                setVideoVisible(true);
            }

            @Override
            public void onPauseRequest(boolean pause) {
                for (LiveMediaPlayer.OnVideoStateListener listener : mediaListeners) {
                    listener.onPauseRequest(pause);
                }
            }

            @Override
            public void onPauseStateChanged(boolean paused) {
                for (LiveMediaPlayer.OnVideoStateListener listener : mediaListeners) {
                    listener.onPauseStateChanged(paused);
                }
                // A paused stream shows the projection cover and stops the stream; resuming hides
                // it and restarts through restartStream.
                setVideoVisible(paused);
            }
        });
    }

    /**
     * @param visible 是否显示
     */
    private void setVideoVisible(boolean visible) {
        // True pauses the barrage, marks and stops the stream, shows the blur and projection cover
        // and locks the secondary controller. False clears the stop mark, restarts through the
        // room controller, resumes the barrage and hides both covers.
        if (visible) {
            pauseBarrage();
            livePlayer.setStopStream(true);
            livePlayer.stopPlay();
            if (blurView != null) {
                blurView.setVisibility(VISIBLE);
            }
            if (projScreenView != null) {
                projScreenView.setVisibility(VISIBLE);
            }
            if (secondaryController != null) {
                secondaryController.setLocked(true);
            }
        } else {
            livePlayer.setStopStream(false);
            mediaController.restartStream(true);
            if (barrageController != null) {
                barrageController.onResume();
            }
            if (blurView != null) {
                blurView.setVisibility(GONE);
            }
            if (projScreenView != null) {
                projScreenView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        if (primaryController != null) {
            primaryController.onTitleChanged(title);
        }
    }

    /**
     * Every location gets 10dp top and bottom margins, converted to pixels (30px at density 3).
     * Bottom and top use half the screen height aligned to that edge. Any other key, including the
     * default full value, fills the whole view.
     */
    private LayoutParams createBarrageLayoutParams(String location) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        //弹幕位置
        if ("barrage_location_bottom".equals(location)) {
            layoutParams.height = ScreenUtil.getInstance().getScreenHeight() / 2;
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            if (barrageController != null) {
                barrageController.setBottom(true);
            }
        } else if ("barrage_location_top".equals(location)) {
            layoutParams.height = ScreenUtil.getInstance().getScreenHeight() / 2;
            layoutParams.addRule(ALIGN_PARENT_TOP, TRUE);
            if (barrageController != null) {
                barrageController.setBottom(false);
            }
        } else {
            if (barrageController != null) {
                barrageController.setBottom(false);
            }
        }
        return layoutParams;
    }

    /**
     * 处理返回键
     */
    public void handleBackPressed() {
        // Rotation is always unlocked first. In half screen the callback handles the key; in full
        // screen the key only returns to half screen.
        LogUtil2.info(TAG + "处理返回键");
        mediaController.setRotationEnabled(true);
        if (mediaController.getScreenMode() == 1) {
            LogUtil2.info(TAG + "半屏状态");
            if (callback != null) {
                callback.onBackPressed();
            }
        } else {
            mediaController.setScreenMode(1);
        }
    }

    /**
     * 切换全屏和半屏
     */
    private void switchScreenMode(int screenMode) {
        // A request for the current mode returns early, so controllers are not removed and added
        // again.
        if (mediaController != null && mediaController.getScreenMode() == screenMode)
            return;

        boolean half = screenMode == 1;
        BaseMediaControllerView controlView = null;
        // Half screen: barrage out of full-screen mode, window flags cleared, height set to the
        // portrait size, then the primary controller is replaced by the secondary one.
        if (half) {
            if (barrageHelper != null) {
                barrageHelper.setFullScreen(false);
            }
            NetworkUtil.clearFullScreen(((Activity) getContext()).getWindow());
            setLayoutParams(createLayoutParams(screenMode));

            if (primaryController != null) {
                removeFromContainer(primaryController);
            }
            if (secondaryController != null) {
                addToContainer(secondaryController);
                secondaryController.setControlsState(animationBlocked, smallGiftBlocked);
                controlView = secondaryController;
            }
            if (callback != null) {
                callback.onExitFullScreen();
            }
        } else {
            // Full screen: the barrage and the primary controller are created on first use, the
            // window goes full screen and the height becomes the screen's long side.
            initBarrageView();
            if (barrageHelper != null) {
                barrageHelper.setFullScreen(true);
            }
            NetworkUtil.setFullScreen(((Activity) getContext()).getWindow());
            setLayoutParams(createLayoutParams(screenMode));
            if (secondaryController != null) {
                removeFromContainer(secondaryController);
            }
            initPrimaryController();
            addToContainer(primaryController);
            primaryController.setControlsState(animationBlocked, smallGiftBlocked);
            if (callback != null) {
                callback.onEnterFullScreen();
            }
            controlView = primaryController;
        }

        // Whichever controller was just installed is shown at once.
        if (controlView != null) {
            controlView.showController();
        }
    }

    /*清除控制器*/
    private void removeFromContainer(BaseMediaControllerView view) {
        if (playerContainer != null) {
            playerContainer.removeView(view);
        }
    }

    /*添加控制器*/
    private void addToContainer(BaseMediaControllerView view) {

        // Removing first keeps the add from failing when the view is already in the host.
        if (playerContainer != null) {
            playerContainer.removeView(view);
            playerContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 将某个view添加到视图底层
     */
    public void addBottomView(View view) {
        // Child 0 of contentContainer is kept. When more children exist they are cleared first, so
        // after the add at most one extra view sits on top.
        if (view != null && contentContainer != null) {
            if (contentContainer.getChildCount() > 1) {
                clearBottomViews();
            }
            contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 清除视图层
     */
    public boolean clearBottomViews() {
        if (contentContainer == null) {
            return false;
        }
        // Removes from the top down to index 1. One child returns false; an empty container skips
        // the loop and returns true.
        int childCount = contentContainer.getChildCount();
        if (childCount == 1) {
            return false;
        }
        for (int i = childCount - 1; i > 0; i--) {
            contentContainer.removeViewAt(i);
        }

        return true;
    }

    @Override
    public void showError(int type) {
        // Type 1 shows the not-alive text and type 0 the network error text; any other type is
        // ignored.
        switch (type) {
            case 1:
                showErrorState(getResources().getString(R.string.liveroom_not_alive), type);
                break;
            case 0:
                showErrorState(getResources().getString(R.string.liveroom_net_error), type);
                break;
        }
    }

    /**
     * Hides the blur, shows the error or next-live state for this roomId, sends the one-shot load
     * report if still pending, stops the player and tells the host.
     */
    private void showErrorState(String message, int type) {
        if (blurView != null) {
            blurView.setVisibility(GONE);
        }
        stateController.hideAll();
        stateController.showErrorOrNextLive(message, false, type, roomId);
        if (needReportLoad) {
            UmengAnalytics.onEvent(getContext(), "eid_request_tencent_info_v3", "getTxliveurl，success，" + Utils.getWaitLevel(loadStartTime));
            needReportLoad = false;
        }
        stopPlay();
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void showLoading() {
        stateController.hideAll();
        stateController.showLoading();
    }

    @Override
    public void reset() {
        animationBlocked = false;
        smallGiftBlocked = false;
        if (callback != null) {
            if (secondaryController != null) {
                secondaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
            if (primaryController != null) {
                primaryController.setControlsState(animationBlocked, smallGiftBlocked);
            }
            callback.onAnimationChanged(!animationBlocked);
            callback.onSmallGiftChanged(!smallGiftBlocked);
        }
        if (pureSelectWindow != null) {
            pureSelectWindow.resetPureMode();
        }
        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
        if (barrageController != null) {
            barrageController.clear();
            barrageController.onRestart();
        }
    }

    @Override
    public LivePlayer getLivePlayer() {
        return livePlayer;
    }

    @Override
    public LiveMediaController getLiveMediaController() {
        return mediaController;
    }

    @Override
    public void addOnPlayerListener(LiveMediaPlayer.OnPlayerListener listener) {
        // Listeners are only added, never removed here, and are called in the order they were
        // added.
        playerListeners.add(listener);
    }

    @Override
    public void addOnVideoStateListener(LiveMediaPlayer.OnVideoStateListener listener) {
        mediaListeners.add(listener);
    }

    @Override
    public void addListener(LiveMediaPlayer.PlayerListener listener) {
        stopListeners.add(listener);
    }

    private void notifyStopped() {
        for (LiveMediaPlayer.PlayerListener listener : stopListeners) {
            listener.onStopped();
        }
    }

    @Override
    public boolean isLivePlaying() {
        // True only when a play status exists and its state equals 2.
        return livePlayer != null && livePlayer.getPlayStatus() != null && livePlayer.getPlayStatus().getState() == 2;
    }

    /**
     * 改变屏幕状态
     */
    private void applyScreenMode(int mode) {
        // Half screen (mode 1) uses orientation 0 (portrait); any other mode uses 270 (landscape).
        int orientation = mode == 1 ? 0 : 270;
        changeScreenMode(mode, orientation);
    }

    private void changeScreenMode(int mode, int orientation) {
        // The layout switch must see the old mode to skip repeats; the report fires only on a real
        // change, and updateScreenMode runs last to record the new mode.
        switchScreenMode(mode);
        setActivityOrientation(orientation);
        if (mediaController == null || mediaController.getScreenMode() != mode) {
            reportWatchLive(mode == 0);
        }
        mediaController.updateScreenMode(mode);
    }

    private void setActivityOrientation(int orientation) {
        Activity activity = (Activity) getContext();
        // Only 0, 90, 180 and 270 request an orientation; any other value leaves the Activity
        // unchanged.
        switch (orientation) {
            case 0: {
                //竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case 90: {
                //反向横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            }
            case 180: {
                //反向竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            }
            case 270: {
                //横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
        }


    }

    /*展示弹幕*/
    public void onPollMessage(PollMsgBean pollMsgBean) {
        // Messages are dropped until the first full-screen switch creates the barrage helper.
        if (barrageHelper != null) {
            barrageHelper.addBarrage(pollMsgBean);
        }

    }

    /**
     * 保存开播状态. 并且重置弹幕状态
     */
    @Subscribe
    public void onGetLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        // The field is overwritten even with null, but a null event stops there and changes
        // nothing else. With EventBus's default thread mode, this runs on the thread that posted
        // it.
        this.liveRoomInfo = liveRoomInfo;
        if (liveRoomInfo == null)
            return;
        restoreBarrage();

        //埋点
        BaseRoomInfo baseRoomInfo = liveRoomInfo.getBaseRoomInfo();
        if (baseRoomInfo != null) {
            this.roomId = baseRoomInfo.getId();
            gameName = baseRoomInfo.getGameName();
        }

        Broadcast broadcast = liveRoomInfo.getBroadcast();
        // A missing broadcast means stream type 0 is passed to the player.
        int liveStreamType = broadcast != null ? broadcast.getLiveStreamType() : 0;
        if (livePlayer != null) {
            livePlayer.setLiveStreamType(liveStreamType);
        }

        //开播状态.上报埋点
        reportWatchLive(false);
    }

    private void restoreBarrage() {
        barrageForbidden = false;
        // Clears the forbid flag, then re-enables and reattaches the barrage only if the user had
        // it on and it has been created.
        if (barrageEnabled && barrageController != null) {
            barrageController.setEable(true);
            if (barrageHelper != null) {
                barrageHelper.setEnabled(true);
            }
            addBarrageToLayout();
        }
    }

    /*获取禁言回调*/
    @Subscribe
    public void onGetForbidBarrage(ForbidBarrageEvent forbidBarrageEvent) {
        // The flag is set first, so a later initBarrageView or setBarrageEnabled(true) cannot
        // bring the barrage back until new room info arrives.
        barrageForbidden = true;
        forbidBarrage();
    }

    private void forbidBarrage() {
        if (barrageController != null) {
            barrageController.setEable(false);
            if (barrageHelper != null) {
                barrageHelper.setEnabled(false);
            }
            // The barrage view is detached, not destroyed; addBarrageToLayout can reattach the
            // same instance.
            View view = (View) barrageController;
            if (view.getParent() != null) {
                removeView(view);
            }
        }
    }

    private void reportWatchLive(boolean fullScreen) {
        Map<String, String> event = new HashMap<>();
        // gameName stays null until room info arrives; HashMap accepts a null value.
        event.put("window", fullScreen ? "big" : "small");
        event.put("roomType", gameName);
        UmengAnalytics.onEventWithMap(getContext(), "eid_watch_live_v3", event);
    }

    public void setBlurUrl(String url) {
        // Null or empty URLs are ignored and leave the blur's visibility unchanged.
        if (TextUtils.isEmpty(url))
            return;
        blurView.setVisibility(VISIBLE);
        blurView.setUrl(url);
    }

    public void onResume() {
        if (orientationControl != null) {
            orientationControl.enable();
        }
        // The barrage resumes here only while the player is not ready; otherwise this method
        // leaves it alone.
        if (!isPlayerReady() && barrageController != null)
            barrageController.onResume();
    }

    public void onPause() {
        if (orientationControl != null) {
            orientationControl.disable();
        }
        // Mirrors onResume: the barrage is paused only when the player is not ready.
        if (!isPlayerReady())
            pauseBarrage();
    }

    private void pauseBarrage() {
        if (barrageController != null)
            barrageController.onPause();
    }

    private boolean isPlayerReady() {
        return livePlayer != null && livePlayer.isReady();
    }

    public void stopPlay() {
        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
    }

    /**
     * 销毁相关资源
     */
    public void destroy() {
        // Undoes the register in initViews, then restores window flags and releases the popup,
        // player, barrage and orientation sensing.
        EventBus.getDefault().unregister(this);
        NetworkUtil.clearFullScreen(((Activity) getContext()).getWindow());
        if (pureSelectWindow != null) {
            pureSelectWindow.close();
        }
        if (livePlayer != null) {
            livePlayer.release();
        }
        if (barrageController != null) {
            barrageController.onStop();
        }
        if (barrageHelper != null) {
            barrageHelper.release();
        }
        if (orientationControl != null) {
            orientationControl.disable();
        }
    }

    public void setStopStream(boolean stop) {
        if (stop) {
            // Stopping also clears loading and error overlays, so none stays over a stream stopped
            // on purpose.
            stateController.hideAll();
        }
        if (livePlayer != null) {
            livePlayer.setStopStream(stop);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both controllers are asked, since either may have been created.
        if (secondaryController != null) {
            secondaryController.adjustVolume();
        }
        if (primaryController != null) {
            primaryController.adjustVolume();
        }
    }

    public void setLiveMediaPlayerViewCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setLiveRoomController(LiveRoomController controller) {
        this.roomController = controller;
    }

    public UserCache getAccountCache() {
        return userCache;
    }

    protected abstract BaseMediaControllerView createPrimaryController(Context context);

    protected abstract BaseMediaControllerView createSecondaryController(Context context);

    @Override
    public boolean checkDragonPeasFrequency() {
        // True only for a logged-in user whose account frequency value equals 5.
        return userCache.isLogin() && userCache.getAccount().getGetDragonPeasFrequency() == 5;
    }

    public void setScreenMode(int currentMode) {
        mediaController.setScreenMode(currentMode);
    }

    @Override
    public void showGift(GiftInfo giftInfo) {
        // Sent to both controllers so the one off screen stays current after a mode switch.
        if (secondaryController != null) {
            secondaryController.onGiftDisplayed(giftInfo);
        }
        if (primaryController != null) {
            primaryController.onGiftDisplayed(giftInfo);
        }
    }

    @Override
    public void showNotification(NotificationInfo notificationInfo) {
        if (secondaryController != null) {
            secondaryController.onNotificationReceived(notificationInfo);
        }
        if (primaryController != null) {
            primaryController.onNotificationReceived(notificationInfo);
        }
    }

    public void setHideNotification(boolean hidden) {
        if (secondaryController != null) {
            secondaryController.setHideNotification(hidden);
        }
        if (primaryController != null) {
            primaryController.setHideNotification(hidden);
        }
    }

    @Override
    public void clearBarrage() {
        if (barrageHelper != null) {
            barrageHelper.clear();
        }
    }

    @Override
    public void showInput(String text) {
        // Requires a FragmentActivity context; the dialog is shown with the tag chatInput.
        com.selterel.livecore.live.chatinput.ChatSendDialog.Companion.newInstance(0, text, true, false)
                .show(((androidx.fragment.app.FragmentActivity) getContext()).getSupportFragmentManager(), "chatInput");
    }

    @Override
    public void showLockedView() {
        // Stops the stream and clears overlays without showing an error.
        stopPlay();
        stateController.hideAll();
    }

    public void setStateExtraView(View view) {
        if (stateController != null) {
            stateController.setExtraView(view);
        }
    }

    /**
     * Host hooks for events this view cannot handle itself. The animation and gift hooks receive
     * enabled, the inverse of the blocked flags.
     */
    public interface PlayerCallback {

        void onRetry();

        void onMessage(String message);

        void onAnimationChanged(boolean enable);

        void onSmallGiftChanged(boolean enable);

        void onExitFullScreen();

        void onEnterFullScreen();

        void onBackPressed();

        void onLoadingStateChanged(boolean show);

        void onClosed();

        void onError();

        void onDragonNotification(DragonNotification dragonNotification);
    }

}
