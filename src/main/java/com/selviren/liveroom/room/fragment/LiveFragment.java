/*
 * Hosts one live room as a stack of child fragments: the video player, a gift layer, a hidden task
 * dialog, a full- or half-screen info panel and, while a PK is running, a PK overlay. Arguments
 * are read into the RoomModel singleton, and the chosen Mode drives every later layout decision.
 * The video and gift fragments are created before the view exists; the info panel, gift layer and
 * task dialog are added later by a single deferred load. That load runs when buffering first ends
 * or 1100 ms after the view is created, whichever comes first. Socket and presenter callbacks then
 * feed room, PK, chat and gift data into these fragments, and reloadRoom resets everything for
 * another room.
 */
package com.selviren.liveroom.room.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livenet.bean.PkLiveStreamData;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.pkroom.pk.callback.PkEventCountdown;
import com.selterel.pkroom.pk.callback.PkEventResult;
import com.selterel.pkroom.pk.callback.PkEventShare;
import com.selterel.pkroom.pk.bean.GiftConfigBean;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.bean.TaskMedalConfigBean;
import com.selterel.pkroom.pk.frag.PkFragment;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.BaseActivity;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.ConsumeReportHelper;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;
import com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment;
import com.selviren.liveroom.module.live.common.giftlayer.GiftLayerFragment;
import com.selviren.liveroom.module.live.common.giftlayer.LwfGroupAnimView;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.module.live.pull.half.RoomHalfScreenInfoFragment;
import com.selviren.liveroom.module.live.pull.video.RoomVideoFragment;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.GuardAndVehicleRecord;
import com.selviren.liveroom.record.JoinRedPacketRecord;
import com.selviren.liveroom.record.JoinRoomRecord;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.PrivateRoom;
import com.selviren.liveroom.record.RedPointHelper;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.OnRoomScreenSwitchListener;
import com.selviren.liveroom.room.RoomData;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.room.resource.TimerData;
import com.selviren.liveroom.room.resource.impl.JoinRoomEvent;
import com.selviren.liveroom.room.resource.impl.LinkedEvent;
import com.selviren.liveroom.room.resource.impl.LiveEvent;
import com.selviren.liveroom.room.resource.impl.LiveUIEvent;
import com.selviren.liveroom.room.resource.impl.PublicClickEvent;
import com.selviren.liveroom.room.resource.impl.StreamEvent;
import com.selviren.liveroom.room.resource.impl.TaskDialogEvent;
import com.selviren.liveroom.room.resource.impl.VehicleEvent;
import com.selviren.liveroom.room.resource.impl.WeekStarEvent;
import com.selviren.liveroom.room.video.LiveVideoContainer;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.utils.PlayerTimeLog;
import com.selviren.liveroom.view.DragHorizonTalFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间的fragment，包括全屏模式和半屏模式
 */
public class LiveFragment extends LiveBindFragment<LiveFragPresenter> {

    /**
     * Shows a blurred copy of the room cover behind the video; loadBlurBg fills it and the mask
     * view from the same source.
     */
    private SimpleDraweeView mCoverView;// 背景图
    /**
     * Also the target of an "empty" click listener. showProgressBar toggles it between VISIBLE,
     * INVISIBLE and GONE.
     */
    private SimpleDraweeView mMaskView;//视频的背景的遮罩蒙层
    private String roomCover;//背景图地址

    /**
     * Created lazily by loadLiveMainFragment only while the mode is full-screen. Once created it
     * is kept, so both info panels can exist together after switching.
     */
    private RoomFullScreenInfoFragment mFullScreenFrag;//全屏直播间信息
    private RoomHalfScreenInfoFragment mHalfScreenFrag;//半屏直播间信息
    private RoomVideoFragment mVideoFrag;//视频播放的fragment
    protected GiftLayerFragment mGiftLayerFrag;
    /**
     * Built by reflection from the class that YoyoExt supplies. It stays null if instantiation
     * fails, so addTaskDialog can try again.
     */
    private BaseMvpFragment mTaskDialogFrag;
    protected static final int LOADING = 1;
    protected static final int LOADING_FAILED = 2;
    protected static final int LOADING_SUCCESS = 3;


    private ProgressBar mProgress;// 加载进度条


    /**
     * Assigned as a side effect inside bindData. getTimerData returns null until bindData has run.
     */
    private TimerData timerData = null;

    /**
     * Notified with the new play mode by switchVideo and, with true, when a PK is shown. Null
     * entries are skipped, and onDestroy empties the list.
     */
    private final List<OnRoomScreenSwitchListener> mScreenListenerinfos = new ArrayList<>();
    /**
     * Shared stream descriptor passed to the video fragment: slot 0 is the room id, slot 3 the
     * cover and slot 4 the gameId. Slots 1 and 2 are never written here.
     */
    private final String[] mStreamInfo = new String[5];

    /**
     * Kept here because createLiveInfoBundle passes it to info panels that are created later.
     * Panels that already exist get updates through updateFollow.
     */
    private boolean isFollow = false;
    private boolean hasLinkPermission = false;

    /**
     * Gates the one-time deferred load. It is reset to true only by reloadRoom.
     */
    private boolean isFirst = true;
    /**
     * The same Runnable instance is posted from several places, so one removeCallbacks call
     * cancels every pending copy. The first run does the work and clears isFirst, and any later
     * run does nothing.
     */
    private Runnable delayLoadAction = new Runnable() {
        @Override
        public void run() {
            // Example: buffering ends 400 ms after the view is created, so onBuffer posts this
            // runnable for 500 ms and it loads the room then. The copy posted for 1100 ms by
            // onViewCreated finds isFirst false and skips.
            if (isFirst) {
                // 一开始添加直播间的fragment
                if (!TextUtils.isEmpty(RoomModel.getInstance().getGameId())) {
                    // Without a gameId no info panel is added here; updateRoomView can add one
                    // later.
                    loadLiveMainFragment();
                }
                // 添加礼物层
                if (!mGiftLayerFrag.isAdded()) {
                    // The isAdded check keeps a reload from adding the gift layer a second time.
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.room_gift_layout, mGiftLayerFrag, mGiftLayerFrag.getClass().getName())
                            .commitAllowingStateLoss();
                }
                //添加任务的dialog
                addTaskDialog();

                // Asks the presenter to build room info. -1 is passed unchanged.
                presenter().createRoomInfo(-1);
            }
            // Cleared outside the if, so isFirst becomes false even on a run that did nothing.
            isFirst = false;
        }
    };


    /**
     * Runs before initView. It must fill mStreamInfo and create mVideoFrag and mGiftLayerFrag,
     * because initView adds them without null checks.
     */
    @Override
    protected void initArgs() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String gameId;

            // A missing roomId becomes -1, and that value is passed on to RoomModel and into the
            // stream info.
            int roomId = bundle.getInt("roomId", -1);

            // Initialises RoomModel with Mode.SHOW first. setRoomMode below replaces the mode once
            // the gameId is known.
            RoomModel.init(roomId, Mode.SHOW);

            gameId = bundle.getString("gameId");

            LogUtil.e("LiveFragment", "gameId:" + gameId);

            // roomId + "" turns the int into text, so a missing id is stored as "-1".
            mStreamInfo[0] = roomId + "";          // roomId
            mStreamInfo[3] = roomCover = bundle.getString("videoCover"); //cover
            mStreamInfo[4] = gameId;            // gameId

            // The gameId decides between SUIPAI and SHOW, and isFullScreen defaults to false
            // (half-screen).
            setRoomMode(gameId, bundle.getBoolean("isFullScreen", false));

            initVideoFragAndGiftFrag(RoomModel.getInstance().getRoomMode(), mStreamInfo);

            YoyoReport.reportPageStart();
        }
    }

    /**
     * Every RoomData handler gets this fragment as its host. timerData is assigned inside the
     * array literal, so it can be reached later through getTimerData.
     */
    @Override
    public RoomData[] bindData() {
        return new RoomData[]{
                timerData = new TimerData(this),
                new LiveEvent(this),
                new WeekStarEvent(this),
                new JoinRoomEvent(this),
                new VehicleEvent(this),
                new LiveUIEvent(this),
                new StreamEvent(this),//流状态
                new TaskDialogEvent(this),
                new LinkedEvent(this),
                new PublicClickEvent(this),

        };
    }

    /**
     * The RedPointHelper is stored on RoomModel before inflation; hideTaskDialog reads it from
     * there later.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RedPointHelper pointHelper = new RedPointHelper(getContext());
        RoomModel.getInstance().setRedPointHelper(pointHelper);

        // Inflated with a null parent, so the root layout's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.frag_live_room, null);

        // gameId不为空并且是秀场模式时，才在这里加载半屏直播间
        if (TextUtils.isEmpty(mStreamInfo[4]) || !(RoomModel.getInstance().getRoomMode() == Mode.SHOW)) {
            // Only the video is added here. The info panel waits for the deferred load, which adds
            // it only if a gameId exists by then.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.room_video_layout, mVideoFrag, mVideoFrag.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            // A SHOW room with a known gameId gets its half-screen panel at once.
            // loadLiveMainFragment then sees mHalfScreenFrag set and does not add it again.
            mHalfScreenFrag = createHalfScreenFrag();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.room_container_layout, mHalfScreenFrag, mHalfScreenFrag.getClass().getName())
                    .add(R.id.room_video_layout, mVideoFrag, mVideoFrag.getClass().getName())
                    .commitAllowingStateLoss();
        }

        return view;
    }

    /**
     * delay <= 0 runs the load synchronously. Otherwise it is posted on the root view; if there is
     * no root view yet, nothing is scheduled and the call is lost.
     */
    private void delayLoadRoom(int delay) {
        if (!isFirst) {
            return;
        }
        if (delay <= 0) {
            delayLoadAction.run();
        } else if (getRootView() != null) {
            getRootView().postDelayed(delayLoadAction, delay);
        }
    }

    /**
     * 初始化视频和礼物层的fragment
     */
    private void initVideoFragAndGiftFrag(Mode mode, String arguments[]) {
        // One Bundle is shared by the video fragment and the gift layer, so both see the same
        // isAppLive, isFullScreen and streamInfo values.
        Bundle bundle = new Bundle();
        // isAppLive is true only for Mode.SUIPAI.
        bundle.putBoolean("isAppLive", Mode.SUIPAI == mode);
        bundle.putBoolean("isFullScreen", mode.fullScreen());//是否是全屏

        bundle.putStringArray("streamInfo", arguments);//直播流信息

        mVideoFrag = new RoomVideoFragment();
        mVideoFrag.setArguments(bundle);
        mVideoFrag.setStatusChangedCallback(new RoomVideoFragment.VideoStatusChangedCallback() {
            @Override
            public void onError() {
            }

            // onBuffer(false) means buffering has finished. It starts the deferred load 100 ms
            // later, usually before the 1100 ms fallback from onViewCreated.
            @Override
            public void onBuffer(boolean status) {
                if (!status) {
                    delayLoadRoom(100);
                }
            }
        });
        //礼物layerView
        mGiftLayerFrag = new GiftLayerFragment();
        mGiftLayerFrag.setArguments(bundle);


    }

    /**
     * 加载直播间信息的fragment：全屏直播间
     * 半屏直播间
     */
    public void loadLiveMainFragment() {
        // Reads the current mode each time, so a caller must set the screen mode first, as
        // switchVideo does. A panel that already exists is never recreated.
        FragmentTransaction transaction;
        if (RoomModel.getInstance().getRoomMode().fullScreen()) {
            if (mFullScreenFrag == null) {
                transaction = getChildFragmentManager().beginTransaction();
                mFullScreenFrag = createFullScreenFrag();
                transaction.add(R.id.room_container_layout, mFullScreenFrag, mFullScreenFrag.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        } else {
            if (mHalfScreenFrag == null) {
                transaction = getChildFragmentManager().beginTransaction();
                mHalfScreenFrag = createHalfScreenFrag();
                transaction.add(R.id.room_container_layout, mHalfScreenFrag, mHalfScreenFrag.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private RoomFullScreenInfoFragment createFullScreenFrag() {
        RoomFullScreenInfoFragment fullScreenFrag = new RoomFullScreenInfoFragment();
        fullScreenFrag.setArguments(createLiveInfoBundle());
        return fullScreenFrag;
    }

    private RoomHalfScreenInfoFragment createHalfScreenFrag() {
        RoomHalfScreenInfoFragment halfScreenFrag = new RoomHalfScreenInfoFragment();
        halfScreenFrag.setArguments(createLiveInfoBundle());
        return halfScreenFrag;
    }

    /**
     * Captures isFollow and hasLinkPermission at the moment the panel is created. Later changes
     * reach the panel only through updateFollow and showLinkedView.
     */
    private Bundle createLiveInfoBundle() {
        boolean isFullScreen = RoomModel.getInstance().getRoomMode().fullScreen();
        boolean isAppLive = RoomModel.getInstance().getRoomMode() == Mode.SUIPAI;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAppLive", isAppLive);
        bundle.putBoolean("isFollow", isFollow);
        bundle.putBoolean("hasLinkPermission", hasLinkPermission);
        return bundle;
    }

    /**
     * The cover and progress state are set up before delayLoadRoom, so the blurred background
     * shows while the room loads.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 显示直播间的背景
        mCoverView = (SimpleDraweeView) view.findViewById(R.id.frag_live_basic);
        mMaskView = (SimpleDraweeView) view.findViewById(R.id.frag_live_mask);

        // 加载中
        mProgress = (ProgressBar) view.findViewById(R.id.loading_view);
        // roomCover comes from initArgs, which runs before the view is created.
        loadBlurBg(roomCover);
        showProgressBar(true);
        addOnClickListener(mMaskView, "empty");

        PlayerTimeLog.report("loadxml", null);
        // This is the fallback when no buffering-finished callback arrives sooner.
        delayLoadRoom(1100);
    }

    /**
     * Dragging of the small video frame is allowed only in full-screen mode. Returns null if the
     * fragment has no view yet.
     */
    protected DragHorizonTalFrame setDragView(boolean isFullScreen) {
        if (getView() == null) {
            return null;
        }
        DragHorizonTalFrame draggView = (DragHorizonTalFrame) getView().findViewById(R.id.drag);
        draggView.setDragable(isFullScreen);
        return draggView;
    }

    public void loadBlurBg(String cover) {

        if (TextUtils.isEmpty(cover)) {
            mCoverView.setImageURI(Uri.parse("res:///" + R.mipmap.default_cover));
            mMaskView.setImageURI(Uri.parse("res:///" + R.mipmap.default_cover));
        } else {

            ImageLoader.getInstance().showBlur(mCoverView, cover, 1, 7);
            ImageLoader.getInstance().showBlur(mMaskView, cover, 1, 7);
        }

    }

    /**
     * 切换到另一个直播间并重新加载
     */
    public void reloadRoom(RoomGroupRecord.RoomGroupStreams streams) {
        // Rejects a missing room, an empty id, an id that is not all digits, and the room already
        // open. For example, "123" while room 123 is open returns here, and so does "12a".
        if (streams == null || streams.room == null || TextUtils.isEmpty(streams.room.id)
                || !streams.room.id.matches("\\d+")
                || String.valueOf(RoomModel.getInstance().getRoomId()).equals(streams.room.id)) {
            return;
        }
        // Presenter data from the old room is cleared before RoomModel is reinitialised for the
        // new id. A digit string too large for an int makes Integer.valueOf throw at this point.
        presenter().clearData();
        RoomModel.init(Integer.valueOf(streams.room.id), Mode.SUIPAI);
        // With no game in the group, the Mode.SUIPAI given to RoomModel.init is left as it is.
        // With a game, setRoomMode chooses the mode and forces full-screen.
        if (streams.game != null) {
            setRoomMode(streams.game.id, true);
        }
        // 移除上一个直播间的pk
        if (pkFragment != null) {
            // Mirrors the teardown in removePk, but forces full-screen through switchVideo(true)
            // and does not put the video into a retry state.
            getChildFragmentManager().beginTransaction().remove(pkFragment).commitAllowingStateLoss();
            ChatManage.getInstance().setChatMessageCallback(null);
            if (mGiftLayerFrag != null) {
                mGiftLayerFrag.setStatus(GiftLayerFragment.STATUS_NORMAL);
            }
            mVideoFrag.setPk(false);
            mVideoFrag.setVideoStateListener(null);
            pkFragment = null;
            switchVideo(true);
        }
        // Reset even when no PK was shown, so the next room can show its own.
        isPkShown = false;

        // Black is painted first so the old room's cover does not stay visible while the new blur
        // loads.
        mCoverView.setImageDrawable(new ColorDrawable(Color.BLACK));
        loadBlurBg(streams.cover);

        if (streams.room != null && !TextUtils.isEmpty(streams.room.id)) {
            // The stream slots are rewritten in place. A missing cover or game is stored as "",
            // not null.
            mStreamInfo[0] = streams.room.id;          // roomId
            roomCover = streams.cover != null ? streams.cover : "";
            mStreamInfo[3] = roomCover; //cover
            mStreamInfo[4] = streams.game != null ? streams.game.id : "";  // gameId
        }
        // Restarts playback with the updated stream info. setIsAppLive follows the mode that was
        // just chosen.
        mVideoFrag.resetVideo(mStreamInfo);
        mVideoFrag.setIsAppLive(RoomModel.getInstance().getRoomMode() == Mode.SUIPAI);

        // Re-arming isFirst and cancelling any pending load lets the deferred load run once more
        // for the new room. The gift layer, task dialog and an existing info panel are kept, and
        // only createRoomInfo is repeated.
        isFirst = true;
        getRootView().removeCallbacks(delayLoadAction);
        delayLoadRoom(900);

        // Only panels that are actually attached are refreshed.
        if (mHalfScreenFrag != null && mHalfScreenFrag.isAdded()) {
            mHalfScreenFrag.reloadView();
        }
        if (mFullScreenFrag != null && mFullScreenFrag.isAdded()) {
            mFullScreenFrag.reloadView();
        }
        mGiftLayerFrag.reloadView();

        YoyoReport.reportPageStart();
    }

    @Override
    protected void initEvents() {
    }

    protected TimerData getTimerData() {
        return timerData;
    }

    /**
     * Chooses SUIPAI when ConfigModel.isV accepts the gameId and SHOW otherwise. The chosen Mode
     * object gets the screen flag and gameId before it is stored on RoomModel.
     */
    public void setRoomMode(String gameId, boolean isFullScreen) {
        Mode mode = Mode.SUIPAI;
        if (!ConfigModel.getInstance().isV(gameId)) {
            mode = Mode.SHOW;
        }
        mode.setScreenMode(isFullScreen);
        mode.setGameId(gameId);
        RoomModel.getInstance().setRoomMode(mode);
    }

    /**
     * 更新直播间的view
     *
     * @param gameId
     */
    public void updateRoomView(String gameId) {
        // The mode changes only when a non-empty gameId differs from the current one, and the
        // current full-screen flag is kept.
        if (!TextUtils.isEmpty(gameId) && !gameId.equals(RoomModel.getInstance().getGameId())) {
            setRoomMode(gameId, RoomModel.getInstance().getRoomMode().fullScreen());
        }
        loadLiveMainFragment();
        boolean isAppLive = RoomModel.getInstance().getRoomMode() == Mode.SUIPAI;
        mVideoFrag.setIsAppLive(isAppLive);
        // Written even when gameId is null or empty.
        mStreamInfo[4] = gameId;  // gameId

        if (mFullScreenFrag != null && mFullScreenFrag.isAdded()) {
            mFullScreenFrag.setAppLive(isAppLive);
        }

        // Re-applies the layout for the mode's own screen flag, so a panel added just above is
        // shown or hidden to match.
        switchVideo(RoomModel.getInstance().getRoomMode().fullScreen());
    }

    /**
     * The screen flag is set first because loadLiveMainFragment reads it to decide which panel to
     * create. Full-screen lets the activity rotate freely, and half-screen locks it to portrait.
     */
    protected void switchVideo(boolean full) {
        RoomModel.getInstance().getRoomMode().setScreenMode(full);

        getActivity().setRequestedOrientation(full ?
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mVideoFrag.adjustVideoSize(full);

        setDragView(full);
        if (mGiftLayerFrag != null) {
            mGiftLayerFrag.setFullScreen(full);
        }
        loadLiveMainFragment();
        // Only attached panels are toggled. Full-screen shows the full panel with its heart view
        // and hides the half panel, and half-screen does the reverse.
        if (mFullScreenFrag != null && mFullScreenFrag.isAdded()) {
            mFullScreenFrag.changeHeartVisible(full);
            if (full) {
                mFullScreenFrag.show();
            } else {
                mFullScreenFrag.hide();
            }
        }
        if (mHalfScreenFrag != null && mHalfScreenFrag.isAdded()) {
            if (full) {
                mHalfScreenFrag.hide();
            } else {
                mHalfScreenFrag.show();
            }
        }
        // Listeners are told last, after the video size, gift layer and panels have already
        // changed.
        for (OnRoomScreenSwitchListener info : mScreenListenerinfos) {
            if (info != null) {
                info.onPlayMode(full);
            }
        }
    }

    /**
     * Stores the flag for panels created later and pushes it to any panel that already exists,
     * attached or not.
     */
    protected void updateFollow(boolean isfollow) {
        isFollow = isfollow;
        if (mHalfScreenFrag != null) {
            mHalfScreenFrag.setFollowStatus(isFollow);
        }
        if (mFullScreenFrag != null) {
            mFullScreenFrag.setFollowStatus(isFollow);
        }
    }

    @Override
    public boolean isFollow() {
        return isFollow;
    }


    /**
     * Does nothing once the fragment is detached from its activity, so a late callback is dropped
     * rather than run.
     */
    @Override
    public void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Sent before super runs. The boolean says whether the new orientation matches the one in
        // the current resources.
        Event.dispatchCustomEvent("window_screen_configuration_changed",
                config.orientation == getResources().getConfiguration().orientation);

        super.onConfigurationChanged(config);

        // isLandscape is read after super has processed the change. Landscape hides the status bar
        // tint and goes full-screen at the window level, and portrait restores both.
        if (isLandscape) {// 横屏
            ((BaseActivity) getActivity()).setStatusBarTintEnabled(false);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
        } else {// 竖屏
            ((BaseActivity) getActivity()).setStatusBarTintEnabled(true);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Instantiates the fragment class from YoyoExt with its no-argument constructor. It is added
     * under that class's simple name and hidden at once, so it starts invisible. If instantiation
     * throws, the exception is printed, the field stays null, and a later call can try again.
     */
    public void addTaskDialog() {
        if (mTaskDialogFrag == null) {
            try {
                mTaskDialogFrag = (BaseMvpFragment) YoyoExt.getInstance().getTaskDialogFragmentCls().newInstance();
                getChildFragmentManager().beginTransaction()
                        .add(R.id.frag_room_task, mTaskDialogFrag, YoyoExt.getInstance().getTaskDialogFragmentCls().getSimpleName())
                        .commitAllowingStateLoss();
                hideTaskDialog();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hiding also refreshes the red-point badges: through RoomModel's helper when one is set, and
     * through a "refresh_more_redpoint" event in every case.
     */
    public void hideTaskDialog() {
        if (mTaskDialogFrag != null) {
            if (RoomModel.getInstance().getRedPointHelper() != null) {
                RoomModel.getInstance().getRedPointHelper().refreshRedPoint();
            }
            Event.dispatchCustomEvent("refresh_more_redpoint");
            mTaskDialogFrag.hideTask();
            setFragmentVisible(mTaskDialogFrag, false);
        }
    }

    /**
     * Marks the task state as seen for the user, and passes room type 1 before showing the dialog.
     */
    public void showTaskDialog() {
        if (mTaskDialogFrag != null) {
            YoyoExt.getInstance().getYoyoAgent().saveUserTaskNewState(getContext());
            mTaskDialogFrag.putRoomType(1);
            setFragmentVisible(mTaskDialogFrag, true);
        }
    }


    public void addOnScreenSwitchListener(OnRoomScreenSwitchListener listener) {
        mScreenListenerinfos.add(listener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The test_pk view toggles the PK overlay with the same methods that the socket and the PK
        // fragment use.
        getView().findViewById(R.id.test_pk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPkShown) {
                    removePk();
                } else {
                    showPk();
                }
            }
        });
        // Closes the activity if the presenter has flagged a go-back when the fragment resumes.
        if (presenter().isGoBack()) {
            getActivity().finish();
        }
    }

    public void releaseVideoView() {
        if (mVideoFrag != null) {
            mVideoFrag.releaseVideoView();
        }
    }

    /**
     * Clears a PK chat hook so ChatManage no longer calls into this fragment. It also stops
     * consume reporting and drops the screen listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pkFragment != null) {
            ChatManage.getInstance().setChatMessageCallback(null);
            pkFragment = null;
        }
        ConsumeReportHelper.stopConsumeReport();
        mScreenListenerinfos.clear();
    }

    @Override
    public void onDestroyView() {
        // Pending deferred loads are cancelled while the root view still exists, so none runs
        // against a torn-down view.
        if (getRootView() != null) {
            getRootView().removeCallbacks(delayLoadAction);
        }
        super.onDestroyView();
    }


    /**
     * Tracks whether the PK overlay is shown.
     */
    boolean isPkShown = false;
    /**
     * Non-null only while a PK overlay is attached. Each PK-forwarding method below checks it for
     * null first.
     */
    PkFragment pkFragment;


    /**
     * The progress bar is hidden in both branches. false removes the mask; true shows it when
     * there is no gameId and makes it INVISIBLE, keeping its space, when there is one.
     */
    protected void showProgressBar(boolean flag) {

        if (mProgress != null && mMaskView != null) {
            mProgress.setVisibility(View.GONE);
            if (!flag) {
                mMaskView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(RoomModel.getInstance().getGameId())) {
                    mMaskView.setVisibility(View.VISIBLE);
                } else {
                    mMaskView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Relies on mVideoFrag, which initArgs creates.
     */
    @Override
    public LiveVideoContainer getLivePlayerContainer() {
        return mVideoFrag.getVideoContainer();
    }

    /**
     * Looks the frame up in the activity's layout, not in this fragment's view.
     */
    @Override
    public FrameLayout getLinkedFrameLayout() {
        return (FrameLayout) getActivity().findViewById(R.id.gift_linkmic);
    }


    /**
     * Does nothing while a PK is already shown. Only removePk, or the manual teardown in
     * reloadRoom, clears isPkShown so the overlay can be shown again.
     */
    @Override
    public void showPk() {
        // The drag frame is moved back to its default spot and locked, so the PK layout starts
        // from a known position.
        if (!isPkShown) {
            //小窗口恢复默认的位置
            final DragHorizonTalFrame frame = (DragHorizonTalFrame) getView().findViewById(R.id.drag);
            frame.resetPosition();
            frame.setDragable(false);

            pkFragment = new PkFragment();
            RoomInfoBean infoBean = new RoomInfoBean();
            // The room owner's details come from RoomModel's room info record, so room info must
            // be loaded before a PK is shown.
            infoBean.setAvatar(RoomModel.getInstance().getRoomInfoRecord().getLogo());
            infoBean.setRoomId(RoomModel.getInstance().getRoomInfoRecord().getRoomId());
            infoBean.setUserId(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "");
            infoBean.setUserName(RoomModel.getInstance().getRoomInfoRecord().getUserName());
            infoBean.setGrade(RoomModel.getInstance().getRoomInfoRecord().getGrade());

            Bundle bundle = new Bundle();
            bundle.putBoolean("isPush", false);
            bundle.putSerializable("roomInfo", infoBean);

            //是否显示礼物特效
            bundle.putBoolean("showGiftAnim", RoomModel.getInstance().isShowGiftAnim());
            bundle.putBoolean("isFit", true);
            pkFragment.setArguments(bundle);
            // The gift layer switches to PK status before the overlay is added. removePk switches
            // it back to STATUS_NORMAL.
            if (mGiftLayerFrag != null) {
                mGiftLayerFrag.setStatus(GiftLayerFragment.STATUS_PK);
            }

            // PK is portrait-only, whatever the current screen mode.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            getChildFragmentManager().beginTransaction()
                    .add(R.id.room_container_layout, pkFragment, pkFragment.getClass().getName())
                    .commitAllowingStateLoss();

            // While the PK runs, raw chat messages go to the PK fragment with a null type.
            // removePk and reloadRoom set this callback back to null.
            ChatManage.getInstance().setChatMessageCallback(new ChatParseManager.OnChatMessageCallback() {
                @Override
                public void onMessage(String s) {
                    pkFragment.handlePkData(s, null);
                }
            });

            pkFragment.onPkEvent(new PkEvent() {
                @Override
                public void addVideo(ViewGroup videoGroup) {
                    frame.resetPosition();
                }

                @Override
                public void removePk() {
                    LiveFragment.this.removePk();
                }
            });

            // Attaches the countdown callbacks while pkFragment is already set, because
            // setIFunctional does nothing when it is null.
            setIFunctional();

            pkFragment.onResultEvent(new PkEventResult() {
                @Override
                public void onPlayUrl(PkLiveStreamData pkLiveStreamData) {
                    // A PK stream URL replaces the normal stream in the shared video fragment.
                    if (mVideoFrag == null)
                        return;
                    mVideoFrag.startWithStreamData(pkLiveStreamData, true);
                }

                @Override
                public void onPlayError(Throwable throwable) {
                    //播放出错 暂时不做操作
                }
            });

            pkFragment.onShareEvent(new PkEventShare() {

                // Converts ConfigModel's gift record into the PK library's bean. It returns null
                // when no gift has that name.
                @Override
                public GiftConfigBean getGiftConfig(String giftName) {
                    GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getGiftConfig(giftName);
                    if (giftConfigRecord != null) {
                        GiftConfigBean giftConfigBean = new GiftConfigBean();
                        giftConfigBean.setName(giftConfigRecord.getName());
                        giftConfigBean.setTitle(giftConfigRecord.getTitle());
                        giftConfigBean.setCostValue(giftConfigRecord.getCostValue());
                        giftConfigBean.setCostType(giftConfigRecord.getCostType());
                        giftConfigBean.setNamedUser(giftConfigRecord.getNamedUser());
                        giftConfigBean.setIconUrl(ConfigModel.getInstance().getGiftImgUrl(giftConfigRecord));

                        return giftConfigBean;
                    }
                    return null;
                }

                @Override
                public String getVipFaceUrl(String medalId) {
                    return ConfigModel.getInstance().getVipFaceUrl(medalId);
                }

                @Override
                public TaskMedalConfigBean getTaskMedalConfig(int medalId) {
                    // Same pattern for task medals: only name, id, type and icon4 are copied, and
                    // an unknown medal gives null.
                    MedalResEntity medalResEntity = ConfigModel.getInstance().getMedalTaskEntity(medalId);
                    if (medalResEntity != null) {
                        TaskMedalConfigBean taskMedalConfigBean = new TaskMedalConfigBean();
                        taskMedalConfigBean.setName(medalResEntity.getName());
                        taskMedalConfigBean.setId(medalResEntity.getId());
                        taskMedalConfigBean.setType(medalResEntity.getType());
                        taskMedalConfigBean.setIcon4(medalResEntity.getIcon4());

                        return taskMedalConfigBean;
                    }
                    return null;
                }

                @Override
                public boolean isSuperManager(String userId) {
                    return RoomModel.getInstance().isSuperManager(userId);
                }

                @Override
                public boolean isManager(String userId) {
                    return RoomModel.getInstance().isManager(userId);
                }

                @Override
                public boolean isFirstAttri(String attri) {
                    return ParseHelper.isFirstAttri(attri);
                }

                @Override
                public boolean isWeekAttri(String attri) {
                    return ParseHelper.isWeekAttri(attri);
                }
            });

            // Both info panels are hidden so the PK overlay, which uses the same container, is the
            // only thing shown.
            if (mFullScreenFrag != null) {
                mFullScreenFrag.changeHeartVisible(false);
                mFullScreenFrag.hide();
            }
            if (mHalfScreenFrag != null) {
                mHalfScreenFrag.hide();
            }

            if (mVideoFrag != null) {
                // The normal stream is stopped and the player is switched to PK mode before the
                // size is recalculated.
                mVideoFrag.stopVideo();
                mVideoFrag.setPk(true);
                mVideoFrag.adjustVideoSize(RoomModel.getInstance().getRoomMode().fullScreen());

                mVideoFrag.setVideoStateListener(new RoomVideoFragment.VideoStateListener() {
                    @Override
                    public void onGetLiveStream() {
                        // 接收到直播流的时候通知pk
                        if (pkFragment != null) {
                            // The callback may come after the overlay is gone, so it checks
                            // pkFragment again.
                            pkFragment.onEndLiveAction();
                        }
                    }
                });
            }

            // Listeners are told that play mode is on during the PK, whatever the room's screen
            // flag says.
            for (OnRoomScreenSwitchListener info : mScreenListenerinfos) {
                if (info != null) {
                    info.onPlayMode(true);
                }
            }

            // The PK gift strategy is fetched through a timer task only when RoomModel has none.
            // The 0 and 1000 are passed on unchanged.
            if (RoomModel.getInstance().getPkGiftStrategy() == null) {
                //没有就自己去拉
                getTimerData().addTask("get_room_pk_gift_config", 0, 1000);
            }

            // Set only after all the wiring above, so a failure part-way leaves the overlay
            // showable again.
            isPkShown = true;
        }
    }

    /**
     * If the overlay was never attached, only the flag is reset. Otherwise every hook installed by
     * showPk is undone.
     */
    private void removePk() {
        if (pkFragment == null || !pkFragment.isAdded()) {
            isPkShown = false;
            return;
        }

        getChildFragmentManager().beginTransaction().remove(pkFragment).commitAllowingStateLoss();
        ChatManage.getInstance().setChatMessageCallback(null);

        if (mGiftLayerFrag != null) {
            mGiftLayerFrag.setStatus(GiftLayerFragment.STATUS_NORMAL);
        }

        if (mVideoFrag != null) {
            mVideoFrag.setPk(false);
            mVideoFrag.setVideoStateListener(null);
        }

        // Restores the orientation, info panels and listeners for the room's own screen mode after
        // leaving PK mode.
        switchVideo(RoomModel.getInstance().getRoomMode().fullScreen());

        if (mVideoFrag != null) {
            // The PK stream is stopped and the player is set to VIDEO_RETRY_LOADING so that it
            // loads the room's normal stream again.
            mVideoFrag.stopVideo();
            mVideoFrag.setVideoStatus(RoomVideoFragment.VIDEO_RETRY_LOADING);
        }

        pkFragment = null;
        isPkShown = false;
    }

    /**
     * Gifts sent locally are serialised with Gson and passed to the PK fragment tagged "gift".
     * Nothing happens without a PK or a result.
     */
    public void handleLocalGiftMsg(SendGiftResultInfo sendGiftResultInfo) {
        if (pkFragment == null || sendGiftResultInfo == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(sendGiftResultInfo);

        pkFragment.handlePkData(json, "gift");
    }

    @Override
    public void onGetLocalEnterMsg(final int guardType, final boolean isYearGuard, final String carName) {
        // The guard entry is posted 200 ms later, and pkFragment is checked again when it runs
        // because the PK may have ended in between.
        if (getRootView() != null) {
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pkFragment != null) {
                        pkFragment.showGuardEnter(guardType, isYearGuard, carName);
                    }
                }
            }, 200);
        }
    }

    /**
     * Local chat is forwarded only during a PK, tagged "chat".
     */
    public void handleLocalChatMsg(String msg) {
        if (pkFragment != null) {
            pkFragment.handlePkData(msg, "chat");
        }
    }

    public void handlePkNotification(DragonNotification notification) {
        if (pkFragment != null) {
            pkFragment.showDragonNotification(notification);
        }
    }

    /**
     * The PK fragment's countdown actions are turned into app-wide custom events, so this fragment
     * does not need the target screens directly.
     */
    public void setIFunctional() {
        if (pkFragment != null) {
            pkFragment.onCountdownEvent(new PkEventCountdown() {
                @Override
                public void showCard(int userId, boolean isSecret, boolean isShowGift) {
                    ShowCardRecord showCardRecord = new ShowCardRecord();
                    showCardRecord.setUserId(userId);
                    showCardRecord.setSecret(isSecret);
                    showCardRecord.setShowGift(isShowGift);
                    showCardRecord.setPk(true);
                    // setPk(true) marks this card request as coming from the PK view.
                    Event.dispatchCustomEvent("show_room_card", showCardRecord);
                }

                @Override
                public void showGiftView() {
                    Event.dispatchCustomEvent("action_click_hand_gift", true);
                }

                @Override
                public void showPrivateLetter() {
                    Event.dispatchCustomEvent("action_click_hand_private_chat");
                }

                @Override
                public void showChat() {
                    Event.dispatchCustomEvent("action_click_hand_chat", true);
                }

                @Override
                public void showActivityCenter() {
                    // Uses the parent fragment manager and the current room id. The last argument
                    // is false.
                    YoyoExt.getInstance().getYoyoAgent().showActivityCenterView(getContext(), getFragmentManager(), RoomModel
                            .getInstance().getRoomId(), false);
                }

                @Override
                public void showTask() {
                    Event.dispatchCustomEvent("show_task_dialog");
                }

                @Override
                public void showShareView() {
                    Event.dispatchCustomEvent("action_click_hand_share");
                }

                // showPushControl and endPush are left empty on this viewer side.
                @Override
                public void showPushControl() {
                }

                @Override
                public void endPush(final boolean finish) {
                }

                @Override
                public void endRoom() {
                    getActivity().finish();
                }

                @Override
                public void switchGiftAnimStatus(boolean isOpen) {
                    // isOpen is ignored; the event itself flips the gift-effect setting.
                    Event.dispatchCustomEvent("click_gift_effect_switch");
                }

                @Override
                public void setNeedPkDiscontinueTip(boolean need) {
                    RoomModel.getInstance().setPkDiscontinueTip(need);
                }

                @Override
                public void setRivalUserName(String userName) {
                    RoomModel.getInstance().setRivalUserName(userName);
                }

                @Override
                public long getServerTime() {
                    return TimeUtil.getServerTime();
                }

            });
        }
    }

    /**
     * Reconnects only when room info is loaded. The socket is closed and then opened again for the
     * same room id, with the owner's name and id as parameters.
     */
    @Override
    public void onConnectMsg() {
        if(RoomModel.getInstance().getRoomInfoRecord() != null){
            Map<String, String> params = new HashMap<>();
            params.put("userName", RoomModel.getInstance().getRoomInfoRecord().getUserName());
            params.put("userId", "" + RoomModel.getInstance().getRoomInfoRecord().getUserId());
            //断开再连接 Socket
            ChatManage.getInstance().disconnect();
            ChatManage.getInstance().connect(RoomModel.getInstance().getRoomId() + "", params, null);
        }
    }

    @Override
    public void joinroom() {
        // Uses the room id from RoomInfoRecord, so room info must be loaded first, and passes this
        // fragment as the join callback.
        ChatManage.getInstance().join(RoomModel.getInstance().getRoomInfoRecord().getRoomId() + "", this);
    }

    @Override
    public void onJoinRoomInfo(RoomInfoRecord roomInfoRecord) {

        // The loading mask is cleared even when no record arrives. Only a non-null record is
        // handed to the presenter.
        showProgressBar(false);
        if (roomInfoRecord != null) {
            presenter().handRoomInfo(roomInfoRecord);
        }

    }


    @Override
    public void onExit() {
        getActivity().finish();
    }

    @Override
    public void initRecent(RoomInfoRecord roomInfoRecord) {

        // Private-chat state from an earlier room is destroyed first. A logged-in user gets their
        // own uid and a default chat with the room owner; otherwise Recent is set up with an empty
        // id.
        Recent.destory();

        // 私聊
        if (YoyoExt.getInstance().getUserModel() != null) {
            Recent.init(YoyoExt.getInstance().getUserModel().getUid());
            Recent.initDefaultChat(roomInfoRecord.getUserId() + "",
                    roomInfoRecord.getUserName(), roomInfoRecord.getLogo());

            Event.dispatchCustomEvent("action_chat_private", null);

        } else {
            Recent.init("");
        }
    }

    @Override
    public void showLinkedView(boolean isShow) {
        // Stored for panels created later and pushed to any panel that already exists.
        hasLinkPermission = isShow;
        if (mHalfScreenFrag != null) {
            mHalfScreenFrag.showLinkedView(isShow);
        }
        if (mFullScreenFrag != null) {
            mFullScreenFrag.showLinkedView(isShow);
        }
    }


    @Override
    public void joinRoom(JoinRoomRecord joinRoomRecord) {
        // Joining sets up recent chats, marks the socket client, loads the room's gifts and the
        // barrage ban, and broadcasts that the gift list changed.
        initRecent(RoomModel.getInstance().getRoomInfoRecord());
        RoomModel.getInstance().setSocketClient(true);
        RoomModel.getInstance().loadRoomGifts(joinRoomRecord.getGifts());
        RoomModel.getInstance().setForbidBarrage(joinRoomRecord.isForbidbarrage());
        Event.dispatchCustomEvent("update_receive_gift_list");
        List<JoinRedPacketRecord> redPacketList = joinRoomRecord.getMsgs();
        if (redPacketList != null && redPacketList.size() > 0) {
            for (JoinRedPacketRecord item : redPacketList) {
                RedpacketRecord record = item.getMsg();
                // Only red packets whose status is 1 are sent on as "room_get_red_packet" events.
                if (record.getStatus() == 1) {
                    Event.dispatchCustomEvent("room_get_red_packet", record);
                }
            }
        }

        // A join reply with PK status 2 or 3 opens the overlay at once. showPk ignores the call if
        // one is already shown.
        if (joinRoomRecord.getPkStatus() == 2
                || joinRoomRecord.getPkStatus() == 3) {
            showPk();
        }
    }

    @Override
    public void kickRoom(long time) {
        Event.dispatchCustomEvent("show_kick_dialog", time);
    }

    @Override
    public void onShowBoxCountDown(int type, int counrDown) {
        // Only non-push viewers with a gift layer get the box countdown. It is shown as a
        // synthetic finished task: id "-1", progress 100, and the type as its stage.
        if (!RoomModel.getInstance().isPush() && mGiftLayerFrag != null) {
            ChallengeTaskRecord record = new ChallengeTaskRecord();
            record.id = "-1";
            record.name = "";
            record.day = "";
            record.stage = type;
            record.progress = 100;
            LwfGroupAnimView.TaskFinishBean taskFinish = new LwfGroupAnimView.TaskFinishBean(record, "", counrDown);
            mGiftLayerFrag.onGetOneTaskFinishData(taskFinish);
        }
    }

    @Override
    public void getPrivateRoom(PrivateRoom privateRoom) {
        // Entering a private room cuts the media stream and clears the audience list before the
        // PrivateJoinFragment dialog asks to join with the room id and type.
        if (privateRoom != null) {
            //断开媒体流
            Event.dispatchCustomEvent("action_room_media_disconnection");
            //清除观众列表数据
            RoomModel.getInstance().getAudienceUpdateHelper().clearUserList();
            String roomId = RoomModel.getInstance().getRoomId() + "";
            String roomType = "" + privateRoom.getRoomType();
            PrivateJoinFragment fragment = PrivateJoinFragment.create(roomId, roomType);
            fragment.show(getFragmentManager(), "PrivateJoinFragment");
        }
    }

    @Override
    public void onGetUserIdentity(final GuardAndVehicleRecord guardAndVehicleRecord) {
        // The guard and vehicle info is stored on RoomModel before the two events go out, so
        // listeners can read it from there.
        if (guardAndVehicleRecord != null) {
            RoomModel.getInstance().setUserGuardInfoRecord(guardAndVehicleRecord.getGuardInfo());
            RoomModel.getInstance().setSelfCar(guardAndVehicleRecord.getVehicleInfo());
            Event.dispatchCustomEvent("get_user_guard_info", guardAndVehicleRecord.getGuardInfo());
            Event.dispatchCustomEvent("get_user_guard_vehicle", guardAndVehicleRecord);
        }
    }

    @Override
    public void onCode(int code, CharSequence msg) {

    }


    /**
     * Acts only while the full-screen panel is visible. Landscape locks the current orientation,
     * and portrait lets it follow the sensor again.
     */
    public void setScreenDirection(boolean isLandscape) {

        if(mFullScreenFrag != null && mFullScreenFrag.isVisible()){
            if(isLandscape){
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }else{
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }
}
