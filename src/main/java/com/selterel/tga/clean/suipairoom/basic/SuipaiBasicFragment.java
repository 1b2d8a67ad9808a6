/*
 * Hosts a live room's video player, a blurred cover background and a main panel child fragment,
 * and sizes them around the soft keyboard and virtual navigation bar. Stream info enters through
 * onStreamInfo, which switches the player's stream, records the room id and asks the presenter to
 * load room info; onRoomInfoLoaded then sets the cover and feeds the main panel. Player,
 * flow-alert and panel callbacks send errors, closures and reloads through showState, which drives
 * the spinner and status text, and turn presenter polling on or off. Horizontal flings toggle a
 * pure mode that hides the panel, or open a recommendation popup.
 */
package com.selterel.tga.clean.suipairoom.basic;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.data.room.RoomExtraInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.SuipaiSwitchRoomEntity;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;
import com.selterel.basedomain.entity.clean.SuipaiStreamInfo;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.navigation.MainComponent;
import com.selterel.tga.clean.event.KickOutRoomEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.suipairoom.BasicFragmentListener;
import com.selterel.tga.clean.suipairoom.main.SuipaiMainPanelFragment;
import com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendPopupWindow;
import com.selterel.tga.clean.suipairoom.player.SuipaiPlayer;
import com.selterel.tga.clean.view.flowalert.FlowUseAlert;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.view.StackBlurImageView;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.coreviews.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class SuipaiBasicFragment extends MvpFragment implements ViewTreeObserver.OnGlobalLayoutListener, BasicView {

    /**
     * Tag under which the main panel child fragment is added to and looked up in the child
     * fragment manager.
     */
    private static final String TAG_MAIN = "TAG_MAIN";

    /**
     * State codes passed to showState; each selects a status message and whether the spinner
     * shows, and FRAGMENT_STATE_RELOAD also reloads the room.
     */
    private static final int ROOM_STATE_NET_ERROR = 0;
    private static final int ROOM_STATE_NOT_START = 1;
    private static final int FRAGMENT_STATE_CLOSE = 2;
    private static final int FRAGMENT_STATE_RELOAD = 3;
    private static final int FRAGMENT_STATE_SWITCH_ERROR = 4;

    @BindView(R.id.stackBlurImageView)
    StackBlurImageView stackBlurImageView;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.VideoView)
    FrameLayout playerView;
    @BindView(R.id.buffering_indicator)
    ProgressBar bufferingProgressBar;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * The presenter is what createPresenter returns, so it must be set before the base class asks
     * for it; recommendHelper is read only by the null test in onRecommendSelect.
     */
    BasicPresenter presenter;
    SuipaiPlayer player;
    MainComponent recommendHelper;

    private BasicFragmentListener roomListener;
    private LivingRoomInfo roomInfo;

    private TabRefreshEvent tabRefreshEvent;
    private FlowUseAlert flowUseAlert;
    private FrameLayout.LayoutParams layoutParams;

    private Subscription subscription;
    /**
     * Id of the room currently switched to; switchRoom skips an entity with the same id, and
     * clearRoom resets it to 0 so that room can be switched to again.
     */
    private int roomId;
    /**
     * Visible-frame bottom from the last layout adjustment; global layout callbacks reporting the
     * same bottom are skipped.
     */
    private int lastVisibleBottom;
    /**
     * Set from KickOutRoomEvent; while true, every player stop callback also calls player.stop.
     */
    private boolean kickedOut;
    /**
     * Cached virtual bar height; 0 means not yet measured, so a device that reports 0 is measured
     * again on every call.
     */
    private int virtualBarHeight;
    private SuipaiMainPanelFragment mainPanelFragment;
    private GestureDetector gestureDetector;

    /**
     * True while a right fling has hidden the main panel.
     */
    private boolean pureMode = false;
    private SuipaiRecommendPopupWindow recommendPopup;

    @Override
    public SuipaiBasicComponent createComponent(ComponentBuilder activityComponent) {
        return buildComponent(activityComponent);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return getBasicPresenter();
    }

    protected BasicPresenter getBasicPresenter() {
        return presenter;
    }

    /**
     * Creates the component, injects this fragment's fields and returns it; createComponent
     * delegates here.
     */
    public SuipaiBasicComponent buildComponent(ComponentBuilder appComponent) {
        SuipaiBasicComponent suipaiBasicComponent = appComponent.createSuipaiBasicComponent();
        suipaiBasicComponent.inject(this);
        return suipaiBasicComponent;
    }

    @Override
    protected void initView(View contentView) {
        setupPlayer();
        setupFlowAlert();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLayoutListener();
    }

    /**
     * Listening only starts on Lollipop and later, and layoutParams is captured once here;
     * adjustLayoutForKeyboard changes this same object and then requests a layout instead of
     * setting new params.
     */
    private void setupLayoutListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams = (FrameLayout.LayoutParams) flContent.getLayoutParams();
            flContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    //获取虚拟栏高度
    private int getVirtualBarHeight() {
        // Returns 0 below Lollipop; otherwise it measures through StatusBarCompat once and reuses
        // the cached value while it is nonzero.
        int virtualBarHeigh = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (virtualBarHeight != 0) {
                virtualBarHeigh = virtualBarHeight;
            } else {
                virtualBarHeigh = StatusBarCompat.getVirtualBarHeigh(getContext());
                Logger.debug("virtualBarHeigh:" + virtualBarHeigh);
                virtualBarHeight = virtualBarHeigh;
            }
        }
        return virtualBarHeigh;
    }

    @Override
    public void onGlobalLayout() {
        adjustLayoutForKeyboard(true);
    }

    /**
     * Resizes flContent to the visible window height and moves the close button clear of the
     * virtual bar. With checkVirturlHeight true, as from onGlobalLayout, it runs only when the
     * visible frame's bottom has changed; onConfigurationChanged passes false to force it.
     * Example: heightPixels 1920 with a visible bottom of 1000 gives a gap of 920, above 1920/4 =
     * 480, so the height becomes 1000; a bottom of 1900 gives 20, so the height stays 1920.
     */
    public void adjustLayoutForKeyboard(boolean checkVirturlHeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Rect r = new Rect();
            flContent.getWindowVisibleDisplayFrame(r);
            int virtualBarHeigh = getVirtualBarHeight();
            // Holds the bottom edge of the visible frame in pixels.
            int heightDifference = r.bottom;
            if (!checkVirturlHeight || heightDifference != lastVisibleBottom) {
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                int usableHeightSansKeyboard = displayMetrics.heightPixels;
                int usableWith = displayMetrics.widthPixels;
                Logger.debug("virtualBarHeigh: usableHeightSanskeyboard" + usableHeightSansKeyboard);

                int heightDifferenceActual = usableHeightSansKeyboard - heightDifference;
                // The flag is true in portrait orientation; then the virtual bar height is added
                // to the close button's bottom margin, otherwise to its right margin.
                boolean isLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                Logger.debug("Sanskeyboard:heightDifference " + isLandScape + "|" + Math.abs(heightDifferenceActual) + "|" + (usableHeightSansKeyboard / 4));
                // A gap larger than a quarter of the screen height shrinks flContent to the
                // visible part; a smaller gap, such as a bar, keeps the full screen height.
                if (Math.abs(heightDifferenceActual) > usableHeightSansKeyboard / 4) {
                    // keyboard probably just became visible
                    layoutParams.height = usableHeightSansKeyboard - heightDifferenceActual;
                } else {
                    layoutParams.height = usableHeightSansKeyboard;
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgClose.getLayoutParams();
                if (isLandScape) {
                    layoutParams.width = usableWith;
                    params.rightMargin = DensityUtil.dip2px(getContext(), 10.0F);
                    params.bottomMargin = DensityUtil.dip2px(getContext(), 8.0F) + virtualBarHeigh;
                } else {
                    params.rightMargin = DensityUtil.dip2px(getContext(), 10.0F) + virtualBarHeigh;
                    layoutParams.width = usableWith;
                    params.bottomMargin = DensityUtil.dip2px(getContext(), 8.0F);
                }

                // The changed params only take effect through requestLayout; recording the bottom
                // afterwards makes the next identical global layout a no-op.
                flContent.requestLayout();
                lastVisibleBottom = heightDifference;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenter init waits until the activity exists and is skipped when no presenter was set.
        if (presenter != null) {
            presenter.init();
        }
    }

    @Override
    public void onRoomReset() {
        if (roomListener != null) {
            roomListener.onReload();
        }
    }

    /**
     * Reuses the panel found under TAG_MAIN; if it is absent or not added, a new one is shown in
     * flContent and given panelCallback, so a reused panel keeps the callback it already had.
     */
    private SuipaiMainPanelFragment getMainPanelFragment() {
        SuipaiMainPanelFragment fragment = (SuipaiMainPanelFragment) getChildFragmentManager().findFragmentByTag(TAG_MAIN);
        if (fragment == null || !fragment.isAdded()) {
            fragment = showChildFragment(SuipaiMainPanelFragment.class, TAG_MAIN, null);
            fragment.setRoomPresenter(panelCallback);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suipai_basic;
    }

    @Override
    protected void initData() {
        // The close button and the panel's close callback both go to roomListener.onBack, doing
        // nothing when no listener is set.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomListener != null) {
                    roomListener.onBack();
                }
            }
        });

        // Root view touches go to the detector; GestureListener.onDown returns true, which keeps
        // the rest of the gesture coming so flings are reported.
        gestureDetector = new GestureDetector(getActivity(), new GestureListener());
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public String getPageName() {
        return "";
    }

    public void setRoomListener(BasicFragmentListener listener) {
        this.roomListener = listener;
    }

    /**
     * Callbacks handed to the main panel; they turn panel actions into player, presenter and state
     * changes here.
     */
    private PanelCallback panelCallback = new PanelCallback() {
        @Override
        public void onRecommendSelect(SuipaiRecommendInfo selectedRoom) {
            if (selectedRoom == null || recommendHelper != null) {
                return;
            }
        }

        @Override
        public void onPanelShown() {
        }

        // Stops the player rather than pausing it.
        @Override
        public void pausePlayer() {
            player.stop();
        }

        @Override
        public void onCloseClicked() {
            if (roomListener != null) {
                roomListener.onBack();
            }
        }

        @Override
        public void onNetworkError() {
            onRecommendRoomSelected(0);
            ((BasicPresenter) presenter).setPolling(false);
        }

        // The reload state itself reloads room info and the player stream; the presenter is then
        // asked to refresh.
        @Override
        public void onReloadRequested() {
            showState(FRAGMENT_STATE_RELOAD);
            ((BasicPresenter) presenter).refresh();
        }

        // Marks the tab refresh event finished, stops playback and turns polling off so a closed
        // room is no longer polled.
        @Override
        public void onRoomClosed() {
            showState(FRAGMENT_STATE_CLOSE);
            tabRefreshEvent.setFinish(true);
            if (player != null) {
                player.stop();
            }
            ((BasicPresenter) presenter).setPolling(false);
        }

        // The hidden state uses INVISIBLE, so the button keeps its space in the layout.
        @Override
        public void setCloseVisible(boolean isVisible) {
            if (isVisible) {
                imgClose.setVisibility(View.VISIBLE);
            } else {
                imgClose.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onRecommendRequested() {
            showRecommendPopup();
        }

        @Override
        public void setLoading(boolean isLoading) {
            SuipaiBasicFragment.this.setLoading(isLoading);
        }
    };

    /**
     * Ignores empty stream info and any info arriving before isDataLoaded is true; otherwise wraps
     * it as a switch entity.
     */
    @Override
    public void onStreamInfo(SuipaiStreamInfo streamInfo) {
        if (EmptyUtils.isEmpty(streamInfo)) {
            return;
        }
        if (!isDataLoaded()) {
            return;
        }
        final SuipaiSwitchRoomEntity entity = new SuipaiSwitchRoomEntity(streamInfo);
        switchRoom(entity);
    }

    /**
     * Returns early when EmptyUtils reports the entity or any needed view, player or presenter
     * empty, and when the entity is the current room, so repeated stream info for one room does
     * not restart playback.
     */
    private void switchRoom(SuipaiSwitchRoomEntity entity) {
        if (EmptyUtils.isEmpty(entity, imgClose, stackBlurImageView, player, presenter)) {
            return;
        }

        if (entity.getRoomId() == roomId) {
            return;
        }

        imgClose.setVisibility(View.VISIBLE);
        stackBlurImageView.setUrl(entity.getUrl());
        setLoading(true);
        // Shared room title and cover are cleared before the new stream starts so values from the
        // previous room are not reused.
        RoomExtraInfo.roomTitle = "";
        RoomExtraInfo.roomCover = "";
        player.switchStream(entity);
        // roomId is set before loadRoomInfo so the request and later reloads target the new room.
        roomId = entity.getRoomId();

        mainPanelFragment = getMainPanelFragment();
        presenter.loadRoomInfo(roomId);
    }

    /**
     * Acts only once data is loaded: removes the panel and resets roomInfo and roomId, so the next
     * switchRoom is not skipped as a duplicate.
     */
    public void clearRoom() {
        if (isDataLoaded()) {
            removeChildFragment(TAG_MAIN);
            roomInfo = null;
            roomId = 0;
        }
    }

    /**
     * A null roomInfo still clears the stored info but leaves roomId, cover and panel untouched.
     * The cover is applied only when the blur view has no URL yet, so the URL set in switchRoom
     * takes precedence.
     */
    @Override
    public void onRoomInfoLoaded(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            roomId = roomInfo.getRoomId();
            String cover = roomInfo.getCover();
            if (TextUtils.isEmpty(stackBlurImageView.getLoadUrl())) {
                stackBlurImageView.setUrl(cover);
            }
            mainPanelFragment = getMainPanelFragment();
            if (mainPanelFragment == null) {
                Logger.debug("SuipaiMainPanelFragment is null");
            } else {
                mainPanelFragment.updateRoomInfo(roomInfo);
            }
        }
    }

    @Override
    public void onRoomStart(LivingRoomInfo liveRoomInfo) {
        if (tabRefreshEvent != null) {
            tabRefreshEvent.setFinish(false);
        }
    }

    /**
     * Stores subscription info on the current room and broadcasts it as a SubEvent on the default
     * EventBus; ignored while no room info is held.
     */
    @Override
    public void onSubInfo(SubInfo subInfo) {
        if (subInfo != null && roomInfo != null) {
            roomInfo.setSubInfo(subInfo);
            SubEvent event = new SubEvent();
            event.setSubInfo(subInfo);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Shows the not-started state, reports the new room id to the listener, then stops playback.
     */
    @Override
    public void onRecommendRoomSelected(int roomId) {
        showState(ROOM_STATE_NOT_START);
        roomListener.onRoomChanged(roomId);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 用于接受碎片页面的可见状态
     */
    public void setPresenterVisible(boolean isVisibleToUser) {
        if (presenter != null) {
            presenter.setVisible(isVisibleToUser);
        }
    }

    /**
     * 显示不同的状态
     */
    private void showState(int state) {
        // RELOAD starts reloadRoom and leaves msgResId at 0, so both spinner and text are hidden;
        // FRAGMENT_STATE_SWITCH_ERROR, for example, shows the spinner plus the network error text.
        int msgResId = 0;
        boolean showBuffering = false;
        Logger.debug("showStateFragment state=" + state);
        switch (state) {
            case ROOM_STATE_NOT_START:
                msgResId = R.string.liveroom_not_alive;
                break;
            case ROOM_STATE_NET_ERROR:
            case FRAGMENT_STATE_SWITCH_ERROR:
                showBuffering = true;
                msgResId = R.string.liveroom_net_error;
                break;
            case FRAGMENT_STATE_RELOAD:
                reloadRoom();
                break;
            case FRAGMENT_STATE_CLOSE:
                msgResId = R.string.suipai_close;
                break;
            default:
                break;
        }
        updateState(showBuffering, msgResId);
    }


    /**
     * Reloads both room info and the player stream for the current roomId.
     */
    private void reloadRoom() {
        presenter.loadRoomInfo(roomId);
        player.reload();
    }

    /**
     * Adds the fragment to flContent under the tag if it is not yet added, or shows it if it is
     * added but not visible; commitAllowingStateLoss lets this run after state is saved, at the
     * cost of the change not being kept if that state is restored.
     */
    private <T extends Fragment> T showChildFragment(Class<T> clazz, String tag, Bundle args) {
        Fragment fragment = findOrCreateFragment(clazz, tag, args);
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (!fragment.isVisible()) {
            if (!fragment.isAdded()) {
                childFragmentManager.beginTransaction().add(R.id.flContent, fragment, tag).commitAllowingStateLoss();
            } else {
                childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        }
        return (T) fragment;
    }

    /**
     * 视频播放监听
     */
    private void setupPlayer() {
        player.setPlayerListener(new SuipaiPlayer.PlayerListener() {
            @Override
            public void onError(Throwable e) {
                // Without network the switch-error state shows spinner and message; with network,
                // an error while not playing is shown as the room not having started.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showState(FRAGMENT_STATE_SWITCH_ERROR);
                } else {
                    if (!player.isPlaying()) {
                        showState(ROOM_STATE_NOT_START);
                    }
                }
            }

            @Override
            public void onStop() {
                // After a KickOutRoomEvent reports a kick-out, any stop also calls player.stop.
                if (kickedOut) {
                    player.stop();
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                setLoading(isLoading);
            }

            // An interruption shows the network error state and turns presenter polling on;
            // onRoomClosed turns it off again.
            @Override
            public void onStreamInterrupted() {
                showState(ROOM_STATE_NET_ERROR);
                ((BasicPresenter) presenter).setPolling(true);
            }
        });
        // The player view is attached only after the listener is in place.
        player.attachView(playerView);
    }

    private void setupFlowAlert() {
        // Before the data-use alert appears, playback stops and is flagged paused; continuing
        // clears the flag before restarting play.
        flowUseAlert = new FlowUseAlert(getActivity());
        flowUseAlert.setCallback(new FlowUseAlert.FlowUseCallback() {
            @Override
            public void onAlertStateChanged(boolean isVisible) {
            }

            @Override
            public void onBeforeAlert() {
                if (player != null) {
                    player.stop();
                    player.setFlowPaused(true);
                }
            }

            @Override
            public void onContinueWatch() {
                if (player != null) {
                    player.setFlowPaused(false);
                    player.startPlay();
                }
            }
        });
    }

    @Subscribe
    public void onGetSubEvent(SubEvent event) {
        // Keeps the held room info's subscription data in step with SubEvents; events arriving
        // before room info loads are dropped.
        SubInfo subInfo = event.getSubInfo();
        if (subInfo != null && roomInfo != null) {
            roomInfo.setSubInfo(subInfo);
        }
    }

    @Subscribe
    public void kickOutRoom(KickOutRoomEvent event) {
        kickedOut = event.isKicked();
    }

    public void setTabRefreshEvent(TabRefreshEvent tabRefreshEvent) {
        this.tabRefreshEvent = tabRefreshEvent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Player playback follows the fragment's resume and pause.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The subscription is cancelled before super.onDestroyView runs.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the global layout listener, releases the player and stops flow alert listening,
        // each only if the object exists.
        if (flContent != null) {
            flContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (player != null) {
            player.release();
        }
        if (flowUseAlert != null) {
            flowUseAlert.stopListening();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passing false forces the adjustment even when the visible bottom is unchanged, since
        // width and the orientation-dependent margins change on rotation.
        adjustLayoutForKeyboard(false);
    }

    private void setLoading(boolean isLoading) {
        updateState(isLoading, 0);
    }

    /**
     * Spinner visibility follows isLoading; msgResId 0 hides the status text, any other id shows
     * that string. setLoading always passes 0, so it also hides any status message.
     */
    private void updateState(boolean isLoading, int msgResId) {
        bufferingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (msgResId == 0) {
            tvState.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(getResources().getText(msgResId));
        }
    }

    /**
     * Turns horizontal flings into pure-mode changes; flings do nothing here until room info is
     * loaded.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         *  DOWN事件必须return true，该事件是其他事件的起点
         */
        @Override public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
            if (roomInfo == null) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            // Only horizontal travel beyond 150 pixels counts: a left fling of -200 calls
            // disablePureMode, a right fling of +200 calls enablePureMode, and anything between
            // changes nothing. The popup, if created, is paused while pure mode is on.
            float deltaX = e2.getX() - e1.getX();
            if (deltaX < -150) {
                disablePureMode();
            } else if (deltaX > 150) {
                enablePureMode();
            }
            if (recommendPopup != null){
                recommendPopup.setPaused(pureMode);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        private void enablePureMode() {
            if (!pureMode) {
                pureMode = true;
                hideMainPanel();
                DialogUtils.showToast(getContext(), "纯净模式已开");
            }
        }

        /**
         * If pure mode is on, or no added panel exists, it clears pure mode, shows the panel and
         * toasts; otherwise a left fling in normal mode opens the recommendation popup.
         */
        private void disablePureMode() {
            if (pureMode || mainPanelFragment == null || !mainPanelFragment.isAdded()) {
                pureMode = false;
                showMainPanel();
                DialogUtils.showToast(getContext(), "纯净模式已关");
            } else {
                showRecommendPopup();
            }
        }

        /**
         * Show and hide run only when the panel's hidden state actually changes; the close button
         * is hidden while the panel shows and visible while it is hidden.
         */
        private void showMainPanel() {
            if (mainPanelFragment != null && mainPanelFragment.isHidden()) {
                getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_entry_from_left, R.anim.anim_exit_from_right)
                    .show(mainPanelFragment)
                    .commitAllowingStateLoss();
                if (panelCallback != null) {
                    panelCallback.setCloseVisible(false);
                }
            }
        }

        private void hideMainPanel() {
            if (mainPanelFragment != null && !mainPanelFragment.isHidden()) {
                getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_entry_from_left, R.anim.anim_exit_from_right)
                    .hide(mainPanelFragment)
                    .commitAllowingStateLoss();
                if (panelCallback != null) {
                    panelCallback.setCloseVisible(true);
                }
            }
        }
    }

    /**
     * The popup is created once with pureMode as it was then; later changes reach it only through
     * setPaused in onFling. Selections go to panelCallback.onRecommendSelect, and the popup is
     * shown, anchored on the close button, only once room info is loaded.
     */
    private void showRecommendPopup() {
        if (recommendPopup == null) {
            recommendPopup = new SuipaiRecommendPopupWindow(getContext(), pureMode);
            recommendPopup.setOnRoomSelectListener(new SuipaiRecommendPopupWindow.OnRoomSelectListener() {
                @Override public void onRoomSelect(SuipaiRecommendInfo room) {
                    if (panelCallback != null){
                        panelCallback.onRecommendSelect(room);
                    }
                }
            });
        }
        if (roomInfo != null) {
            recommendPopup.showRecommend(roomInfo.getRoomId(), imgClose);
        }
    }
}
