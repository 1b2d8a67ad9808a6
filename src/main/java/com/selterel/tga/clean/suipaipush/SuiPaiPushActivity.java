/*
 * Runs a camera live broadcast screen. It builds a CameraPusher around a streamer view and shows a
 * start page. bindRoomInfo then swaps in the push main page, wired to a StreamEventCallback, and
 * finishLiving closes the live and shows an end page. Two kinds of linked call share this
 * activity's state: PK, driven by a LinkMicEngine that splits the screen into local and remote
 * halves, and a face-to-face link that the pusher joins itself, with a floating preview. Flags
 * such as pkMode, linkActive, streamId, channelName and inBackground are read by callbacks,
 * EventBus subscribers and lifecycle methods to choose which teardown runs. initStreamer runs in
 * initData before any page is shown, and most paths dereference cameraPusher without a null check.
 */
package com.selterel.tga.clean.suipaipush;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.live.CloseLiveUseCase;
import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.db.InteractInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StreamConfig;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.stream.StreamComponents;
import com.selterel.streamproxy.stream.StreamEventHandler;
import com.selterel.streamproxy.stream.bitrate.BitrateController;
import com.selterel.streamproxy.stream.weaknetwork.WeakNetworkGuard;
import com.selterel.streamproxy.stream.reconnect.ReconnectController;
import com.selterel.streamproxy.stream.resource.ResourceReleaser;
import com.selterel.streamproxy.permission.StreamPermissions;
import com.selterel.streamproxy.widget.LzStreamerLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.FaceToFaceEvent;
import com.selterel.tga.clean.event.InteractCountChangeEvent;
import com.selterel.tga.event.NetStateEvent;
import com.selterel.tga.clean.event.facetoface.CloseLinkEvent;
import com.selterel.tga.clean.event.facetoface.CreateLinkChannelEvent;
import com.selterel.tga.clean.event.facetoface.GetUserLeaveEvent;
import com.selterel.tga.clean.event.facetoface.StartNewLinkEvent;
import com.selterel.tga.clean.interaction.InteractDialog;
import com.selterel.tga.clean.interaction.InteractionHelper;
import com.selterel.tga.clean.interaction.QtInteractDialog;
import com.selterel.tga.clean.interaction.facetoface.TouchablePreviewView;
import com.selterel.tga.clean.suipaipush.end.LivingEndFragment;
import com.selterel.tga.clean.utils.ParseUtils;
import com.selterel.tga.clean.suipaipush.start.LivingStartFragment;
import com.selterel.tga.clean.suipaipush.start.QtLivingStartFragment;
import com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlFragment;
import com.selterel.tga.clean.suipaipush.stream.CameraPusher;
import com.selterel.tga.clean.suipaipush.stream.adapter.BitrateControllerImpl;
import com.selterel.tga.clean.suipaipush.stream.adapter.ReconnectControllerImpl;
import com.selterel.tga.clean.suipaipush.stream.adapter.StreamReporterImpl;
import com.selterel.tga.clean.suipaipush.stream.adapter.WeakNetworkGuardImpl;
import com.selterel.tga.clean.suipaipush.stream.linkmic.LinkMicApi;
import com.selterel.tga.clean.suipaipush.stream.linkmic.LinkMicEngine;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.CustomEvent;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.giftanim.MagicGiftConfigRecord;
import com.selviren.liveroom.module.live.push.end.EndLiveFragment;
import com.selviren.liveroom.module.live.push.main.YoyoPushMainFragment;
import com.selviren.liveroom.protocol.StreamEventCallback;
import com.selviren.liveroom.record.EndLiveRecord;
import com.selviren.liveroom.record.RoomInfoRecord;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the SuiPaiPushView callbacks stopLiveIfBackground and onLinkClosed. It also receives
 * the runtime permission results that follow the pusher's PERMISSION_REQUEST state.
 */
public class SuiPaiPushActivity extends MvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        SuiPaiPushView {
    public static final String TAG = SuiPaiPushActivity.class.getSimpleName();

    /**
     * Nothing in this class assigns this field, so it holds only what component injection sets;
     * several callbacks still check it for null before use.
     */
    SuiPaiPushPresenter presenter;

    /**
     * Returns the injected field as it stands, so it yields null if the base activity asks before
     * build has injected the component.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return getPushPresenter();
    }

    public SuiPaiPushPresenter getPushPresenter() {
        return presenter;
    }

    /**
     * Delegates to build, which also performs the injection into this activity.
     */
    @Override
    public ActivityComponent createComponent(ComponentBuilder builder) {
        return build(builder);
    }

    /**
     * Runs the static injectInto hook first, then creates the sub-component with SuipaiPushModule
     * and injects this activity, so the injected fields are set only after this method runs.
     */
    public SuiPaiPushComponent build(ComponentBuilder componentBuilder) {
        QtSuiPaiPushActivity.injectInto(this);
        SuiPaiPushComponent component = componentBuilder.plus(new SuipaiPushModule());
        component.inject(this);
        return component;
    }

    /**
     * UI相关引用
     */
    @BindView(R.id.rlBigContainer)
    RelativeLayout rlBigContainer;
    /**
     * Parent of the PK layout; setPkMode sets its height to the split-screen height when PK
     * starts.
     */
    @BindView(R.id.pkContainer)
    FrameLayout pkContainer;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    /**
     * Left half in PK mode; setPkMode sizes it to half the screen width and moves the local
     * streamerLayout into it.
     */
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    /**
     * Right half in PK mode; onRemoteViewReady puts the peer's SurfaceView here and setPkMode
     * clears it when PK ends.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.main_container)
    RelativeLayout mMainContainer;
    //数据相关变量
    int roomId;
    /**
     * 是否处于后台
     */
    private boolean inBackground = false;
    /**
     * True while the split PK layout is in use. setPkMode acts only when the requested mode
     * differs from this value, and onMicrophone mutes the link engine only while it is set.
     */
    private boolean pkMode = false;
    /**
     * Set by bindRoomInfo; onPkPrepare returns early while it is null, and onGetChannelInfo then
     * joins with an empty uid.
     */
    private LivingRoomInfo roomInfo;
    /**
     * Kept so that a link engine created later for PK can be muted at join time to match the
     * pusher.
     */
    private boolean micMuted = false;
    /**
     * Tracks the camera facing apart from the pusher; after a PK join the engine is switched once
     * when this is false, so that both use the same camera.
     */
    private boolean frontCamera = true;

    /**
     * Created fresh in showPushFragment and filled from a successful close-live response;
     * showEndFragment copies its fields into the end page's arguments.
     */
    private EndLiveRecord endLiveRecord;

    /**
     * Shown while the live is closing, but only in the foreground; in the background it is set to
     * null so the close callbacks skip dismissing it.
     */
    private ProgressDialog progressDialog;

    /**
     * Passed to StreamReporterImpl when the pusher asks its component factory for a stream
     * reporter.
     */
    PushStreamUseCase bizService;
    /**
     * Used only in onDestroy to drop the InteractInfo table.
     */
    DbUtils dbUtils;
    private CameraPusher cameraPusher;
    /**
     * Hosts the pusher's stream view. It is moved between rlBigContainer and rlLeft when PK mode
     * changes, and an Android view can have only one parent at a time.
     */
    LzStreamerLayout streamerLayout;
    private MyDialog closeDialog;

    /**
     * Created lazily in onPkPrepare and set to null by stopLinkMic; while it is non-null, each
     * processed camera texture is also pushed into it.
     */
    private LinkMicEngine linkMicEngine;
    /**
     * Last channel name, taken from a PK prepare record or a face-to-face event; it is used when
     * leaving either kind of channel.
     */
    private String channelName;
    /**
     * Name of the invited user from StartNewLinkEvent, shown in the broken-link dialog when that
     * user's stream goes offline.
     */
    private String linkUserName;
    /**
     * Remote stream id from onUserJoined. Zero means no remote user has joined yet; this value
     * gates preview attachment, focus moves, the join timeout and the reset in onLinkClosed.
     */
    private int streamId;
    /**
     * Pending join-timeout timer. It is replaced on each new face-to-face channel and cancelled in
     * onDestroy.
     */
    private Subscription timeoutSubscription;

    /**
     * Listener for the PK link engine: it mounts the remote video, and on an error or a lost
     * connection it tears PK down through stopLinkMic, with a type that selects the event sent.
     */
    private LinkMicApi.EngineListener engineListener = new LinkMicApi.EngineListener() {

        @Override
        public void onLocalViewReady(SurfaceView surfaceView) {

        }

        @Override
        public void onRemoteViewReady(SurfaceView surfaceView) {
            // Removes any earlier remote view so that only one peer surface sits in the right
            // pane, then tells the UI the peer loaded.
            if (rlRight != null && surfaceView != null) {
                rlRight.removeAllViews();
                rlRight.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                Event.dispatchCustomEvent("action_sdk_user_load_success");
            }
        }

        @Override
        public void onJoinSuccess(int uid) {
            // 链接成功
        }

        @Override
        public void onError(int errorCode, String error) {
            //遭遇错误
            LogUtil2.debug("agora -------- errorCode = " + errorCode);
            // Type 3 with the toast flag makes stopLinkMic dispatch action_sdk_error after the
            // layout leaves PK mode.
            stopLinkMic(3, true);
        }

        @Override
        public void onConnectionLost() {//连接断开，已停止
            // Type 1 maps to the pk_self_net_error event in stopLinkMic.
            stopLinkMic(1, true);
        }
    };

    @Override
    protected void setupLayout() {
        // Clears the window background, sets the streamer layout, keeps the screen on during the
        // broadcast and makes the status bar translucent where supported.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_streamer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTranslucentStatus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The streamer is built before the start page is shown, so cameraPusher and the stream
        // view already exist when any page calls back into this activity.
        initStreamer();
        showStartFragment();
        // Resets two shared-preference flags on each start: mic off and light on.
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(SuiPaiPushActivity.this, "micOn", false);
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(SuiPaiPushActivity.this, "lightOn", true);
    }
    //--------------------初始化流程----------------//

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public CameraPusher getCameraPusher() {
        return cameraPusher;
    }

    /**
     * Points the pusher at the room's upstream URL and gives the presenter the room id when a room
     * is given. It then switches to the push main page and sets the global push status to 1.
     */
    public void bindRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            cameraPusher.setUrl(roomInfo.getUpStreamUrl());
            presenter.setRoomId(roomInfo.getRoomId());
        }
        showPushFragment();

        // showEndFragment puts this status back to 0.
        AppMode.pushStatus = 1;
    }

    private void showStartFragment() {
        // Builds the start page for the current roomId and adds it to the back stack;
        // commitAllowingStateLoss lets the transaction run even after state was saved.
        LivingStartFragment fragment = QtLivingStartFragment.getInstance()
                .setRoomId(roomId)
                .createFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, LivingStartFragment.TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    private void showPushFragment() {
        // Starts a new EndLiveRecord for this broadcast and registers the callback through which
        // the live-room UI drives camera, mic, filter, link and PK actions. It then copies the
        // room info into a RoomInfoRecord and shows the push main page with it.
        endLiveRecord = new EndLiveRecord();
        YoyoExt.setEventCallback(new StreamEventCallback() {

            @Override
            public void exit() {
                // An exit from the live-room UI ends the live with code 101, the same code the
                // close dialog uses.
                finishLiving(101);
            }

            @Override
            public void close() {
                showCloseDialog();
            }

            @Override
            public void switchVamera() {
                // The local flag is flipped before the pusher switches, so a PK engine created
                // later can match the facing.
                frontCamera = !frontCamera;
                cameraPusher.switchCamera();
            }

            @Override
            public boolean onLight(boolean on) {
                boolean result = false;
                // The light is tried only on the back camera; on the front camera result stays
                // false and no toast is shown.
                if (!cameraPusher.isFrontCamera()) {
                    result = cameraPusher.switchLight(on);
                }
                if (result) {
                    DialogUtil.showToast(on ? getString(R.string.str_ligt_on) : getString(R.string.str_ligt_off));
                }
                return result;
            }

            @Override
            public void onMicrophone(boolean mute) {
                micMuted = mute;
                // During PK the link engine is muted as well; the pusher is muted in every case,
                // and a toast reports the new state.
                if (pkMode) {
                    if (linkMicEngine != null) {
                        linkMicEngine.muteLocalAudio(null, mute);
                    }
                }
                cameraPusher.muteMic(mute);
                DialogUtil.showToast(mute ? getString(R.string.str_mic_off) : getString(R.string.str_mic_on));
            }

            @Override
            public void setBeautyFilter(int type) {
                // Type 0 turns the filter off and types 1 to 3 pick the matching preset; any other
                // value leaves the filter unchanged.
                switch (type) {//切换指定类型的滤镜
                    case 0:
                        cameraPusher.setFilter(CameraFilter.TYPE_FILTER_CLOSE);
                        break;
                    case 1:
                        cameraPusher.setFilter(CameraFilter.TYPE_FILTER_1);
                        break;
                    case 2:
                        cameraPusher.setFilter(CameraFilter.TYPE_FILTER_2);
                        break;
                    case 3:
                        cameraPusher.setFilter(CameraFilter.TYPE_FILTER_3);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void switchFaceStage(MagicGiftConfigRecord record) {
            }

            @Override
            public void leaveChannel(int userId, String userName) {
                // Reacts only when the leaving user is the one stored under cur_invited_id; the
                // broken-link dialog is shown before teardown because leaveLinkChannel clears
                // linkActive, which the dialog requires.
                if (userId == PreferenceHelper.getInt(activity, "cur_invited_id", 0)) {
                    showLinkBrokenDialog(userName);
                    leaveLinkChannel();
                }
            }

            @Override
            public void linkTimeOut(int userId, String userName, String time) {
                // Uses the same invite check as leaveChannel; the timeout is reported to the
                // presenter before the link channel is torn down.
                if (userId == PreferenceHelper.getInt(activity, "cur_invited_id", 0)) {
                    if (presenter != null) {
                        presenter.reportLinkTimeout();
                    }
                    leaveLinkChannel();
                }
            }

            /**
             * PK开始
             */
            @Override
            public void startBattle() {
                // Switches to the split layout; the second argument matters only when leaving PK.
                setPkMode(true, true);
            }

            @Override
            public void onPkPrepare(PkPrepareRecord prepareRecord, final boolean isFromStartBattle) {
                LogUtil2.debug("onPkPrepare -------- " + prepareRecord);
                // Coming from the battle start, the layout switches first, even if the record or
                // the room info turns out to be missing below.
                if (isFromStartBattle) {
                    setPkMode(true, true);
                }
                if (prepareRecord == null || roomInfo == null) {
                    return;
                }
                // The channel name is stored so that stopLinkMic can leave this channel later.
                channelName = prepareRecord.getChannelName();
                LogUtil2.debug(prepareRecord.getInviteType());
                // One engine is reused across prepares; a new one is made only after stopLinkMic
                // has cleared the old one.
                if (linkMicEngine == null) {
                    linkMicEngine = new LinkMicEngine(SuiPaiPushActivity.this);
                    linkMicEngine.setListener(engineListener);
                }

                // The normal push is stopped here; the engine receives its own origin and merge
                // push URLs from the record below.
                if (cameraPusher != null) {
                    cameraPusher.stopPush();
                }

                // The side whose user id equals the record's main user id waits 200 ms before
                // joining, and the other side waits 500 ms; for example, userId "42" with
                // mainUserId 42 gives 200.
                long delayMillis = roomInfo.getUserId().equals(String.valueOf(prepareRecord.getMainUserId())) ? 200 : 500;

                // The timer fires on the main thread, and the engine is checked again because
                // stopLinkMic may have cleared it during the delay.
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        if (linkMicEngine != null) {
                            linkMicEngine.setPushUrls(prepareRecord.getPushOriginUrl(), prepareRecord.getPushMergeUrl());
                            int result = linkMicEngine.joinChannel(prepareRecord.getChannelKey(), prepareRecord.getChannelName(), roomInfo.getUserId());
                            // Makes the engine's camera and mute state match the pusher's current
                            // state, then reports the join result to the UI.
                            if (!frontCamera) {
                                linkMicEngine.switchCamera();
                            }
                            if (micMuted) {
                                linkMicEngine.muteLocalAudio(null, micMuted);
                            }
                            Event.dispatchCustomEvent("action_sdk_prepare", result);
                        }
                        return null;
                    }
                }).subscribe();
            }

            @Override
            public void onPkEnd() {
                // The end of PK leaves the channel and restores the full-screen layout with a
                // refreshed URL, and sends no toast event.
                stopLinkMic(0, false);
            }
        });
        // 信息记录
        RoomInfoRecord record = new RoomInfoRecord();
        // Copies the room fields into the record passed to the push main page; Integer.parseInt
        // throws if the user id string is not a plain integer.
        record.setRoomId(roomId);
        record.setUserId(Integer.parseInt(roomInfo.getUserId()));
        record.setName(roomInfo.getRoomName());
        record.setUserName(roomInfo.getUserName());
        record.setGrade(roomInfo.getGrade());

        record.setAddress(roomInfo.getAddress());
        record.setTitle(roomInfo.getTitle());
        record.setBeginTime(roomInfo.getBeginTime());
        record.setDesc(roomInfo.getDesc());

        record.setDevice(roomInfo.getDevice());
        record.setSubscribeCount(roomInfo.getSubscribeCount());
        record.setModel(roomInfo.getModel());
        record.setDomain(roomInfo.getDomain());
        record.setLogo(roomInfo.getLogo());
        record.setOnlineCount(roomInfo.getOnlineCount());
        record.setStreamUri(roomInfo.getStreamUri());
        record.setCover(roomInfo.getCover());
        record.setItemCount(roomInfo.getItemCount());
        record.setWatchDirections(roomInfo.getWatchDirections());
        record.setType(roomInfo.getType());
        record.setPlayId(roomInfo.getPlayId());
        record.setLiveSourceType(roomInfo.getLiveSourceType());
        record.setLiveStreamType(roomInfo.getLiveStreamType());
        record.setPush(true);
        record.setRoomType(roomInfo.getRoomType());
        // 数据解析
        Bundle arg = new Bundle();
        // These arguments are read by the push main page: the push flag, the room record and the
        // pusher's current beauty state.
        arg.putBoolean("push", true);
        arg.putSerializable("roominfo", record);
        arg.putBoolean("beautystatus", cameraPusher.isBeautyOn());
        YoyoPushMainFragment yoyoPushMainFragment = new YoyoPushMainFragment();
        yoyoPushMainFragment.setArguments(arg);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, yoyoPushMainFragment, YoyoPushMainFragment.class.getSimpleName())
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    private void showEndFragment(int type) {
        // Leaves PK layout without fetching a new stream URL, since the live is ending.
        if (pkMode) {
            setPkMode(false, false);
        }
        EndLiveFragment fragment = new EndLiveFragment();
        // Reuses any existing arguments bundle; a freshly built fragment normally has none, so one
        // is created and attached.
        Bundle arg = fragment.getArguments();
        if (arg == null) {
            arg = new Bundle();
            fragment.setArguments(arg);
        }
        arg.putInt("endType", type);
        // The statistics are copied only when a record exists; otherwise the end page gets just
        // the end type.
        if (endLiveRecord != null) {
            arg.putInt("onLineCount", endLiveRecord.getOnlineCount());
            arg.putInt("onLikeCount", endLiveRecord.getItemCount());
            arg.putInt("income", endLiveRecord.getIncomeT());
            arg.putInt("subscribe", endLiveRecord.getSubscribeCount());
            arg.putString("roomId", "" + endLiveRecord.getRoomId());
            arg.putString("videoId", "" + endLiveRecord.getVideoId());
            arg.putBoolean("canSaveVideo", endLiveRecord.isCanSaveReplay());
            arg.putInt("minTime", endLiveRecord.getMinTime());
            arg.putString("serialNum", endLiveRecord.getSerialNum());
            arg.putBoolean("hasZmxyCertification", endLiveRecord.isHasZmxyCertification());
        }
        // Clears the pusher's paused flag before the end page is shown.
        if (cameraPusher != null) {
            cameraPusher.setPaused(false);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, EndLiveFragment.class.getSimpleName())
                .addToBackStack(TAG)
                .commitAllowingStateLoss();

        // Marks push as inactive again, undoing the 1 set in bindRoomInfo.
        AppMode.pushStatus = 0;
    }

    public void initStreamer() {
        //初始化推流相机及对应的view
        streamerLayout = new LzStreamerLayout(SuiPaiPushActivity.this);
        // In normal mode the stream view fills the big container.
        rlBigContainer.addView(streamerLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        cameraPusher = new CameraPusher(SuiPaiPushActivity.this);
        // Factory the pusher calls to build its bitrate, reconnect, weak-network and reporting
        // helpers; the reporter receives this activity and bizService.
        cameraPusher.setComponentFactory(new StreamComponents() {
            @Override
            public BitrateController createBitrateController() {
                return new BitrateControllerImpl();
            }

            @Override
            public ReconnectController createReconnectController() {
                return new ReconnectControllerImpl();
            }

            @Override
            public WeakNetworkGuard createWeakNetworkGuard() {
                return new WeakNetworkGuardImpl();
            }

            @Override
            public ResourceReleaser createStreamReporter() {
                return new StreamReporterImpl(activity, bizService);
            }
        });

        cameraPusher.setEventListener(new StreamEventHandler() {
            @Override
            public void onStreamState(StreamState state, final StreamSourceCallback info) {
                // Every state is ignored when info is null, including the permission request.
                if (info != null) {
                    Log.e(TAG, ">>>onStateChanged---StreamState:" + state + info.toString());
                    //PERMISSION_REQUEST设备权限请求
                    if (state == StreamState.PERMISSION_REQUEST) {
                        // The result returns through onRequestPermissionsResult.
                        StreamPermissions.requestPermissions(SuiPaiPushActivity.this);
                    } else if (state == StreamState.DISCONNECTED) {
                        // Each failure state opens the end page with its own code: 3 for a
                        // disconnect, 2 for a camera open failure and 1 for an unknown open
                        // failure.
                        showEndFragment(3);
                    } else if (state == StreamState.OPEN_CAMERA_FAIL) {
                        showEndFragment(2);
                    } else if (state == StreamState.UNKNOWN_OPEN_FAIL) {
                        showEndFragment(1);
                    } else if (state == StreamState.RECONNECT_FAIL) {
                        // A failed reconnect closes any PK, gift or function dialog first, then
                        // ends the live with code 103 and shows a toast.
                        dismissDialogFragments();
                        finishLiving(103);
                        DialogUtil.showContextToast(SuiPaiPushActivity.this, "重连失败,关闭直播");
                    } else if (state == StreamState.WEAK_NETWORK_BEGIN) {
                        //重新编辑码率
                        if (info.bitrate > 0) {
                            // Only a positive reported bitrate triggers the adjustment and the
                            // weak-network toast.
                            cameraPusher.adjustBitrate(1, info);
                            DialogUtil.showContextToast(SuiPaiPushActivity.this, "您的网络状态不佳，请移动到信号强一些的位置或关播后降低清晰度重新开播");
                        }
                    } else if (state == StreamState.WEAK_NETWORK_OVER) {
                        //可恢复码率
                    } else if (state == StreamState.FACE_FIND_RESULT) {
                        //人脸识别结果
                    }
                }


            }

            @Override
            public void onStreamInfo(StreamSourceCallback info) {

            }

            @Override
            public int onProcessTexture(int textureId, int textureWidth, int textureHeight, EGLContext eglContext, android.opengl.EGLContext eglContext14, float[] texMtx, int rotation, int cameraId) {
                // Each processed camera frame is also forwarded to the PK engine while it exists;
                // the texture id is returned unchanged, so the pusher's own frame is untouched.
                if (linkMicEngine != null) {
                    linkMicEngine.pushFrame(textureId, textureWidth, textureHeight, eglContext, eglContext14, texMtx, rotation, cameraId);
                }
                return textureId;
            }
        });
        cameraPusher.setStreamCallback(new StreamCallback() {
            @Override
            public void onUserJoined(final int streamId, int chId, int width, int height) {
                // Switches to the UI thread because it touches views. The id is always stored, but
                // the focus point and preview are set up only in the foreground; onResume attaches
                // the preview later otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SuiPaiPushActivity.this.streamId = streamId;
                        if (ActivityTracker.isForeground(activity)) {
                            if (cameraPusher != null) {
                                cameraPusher.setFocusPoint(SuiPaiPushActivity.this.streamId, 1f, 0.5f);
                            }
                            attachPreviewView(streamId);
                        }
                    }
                });
            }

            @Override
            public void onChannelJoined(String s, int i, int i1) {

            }

            @Override
            public void onUserOffline(int i, final int i1) {
                // Only the offline event for the joined remote stream breaks the link; other
                // stream ids are ignored.
                if (SuiPaiPushActivity.this.streamId == i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLinkBrokenDialog(linkUserName);
                            leaveLinkChannel();
                        }
                    });
                }
            }

            @Override
            public void onChannelRejoined(String s, int i, int i1) {

            }

            @Override
            public void onError(final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error is reported only while a link is active, but leaveLinkChannel
                        // runs in every case and does nothing itself when no link is active.
                        if (presenter != null && linkActive) {
                            presenter.reportLinkError(-1, i);
                        }
                        leaveLinkChannel();
                    }
                });
            }

            @Override
            public void onConnectionLost() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reported as type 3, code 1, then torn down the same way as onError.
                        if (presenter != null && linkActive) {
                            presenter.reportLinkError(3, 1);
                        }
                        leaveLinkChannel();
                    }
                });
            }
        });

        StreamSource.Builder builder = new StreamSource.Builder();
        // Builds a portrait source with the default streamer type, stream profile 2, the app's
        // video profile, the presenter's hardware codec choice, the image cache directory and the
        // layout's stream view.
        builder.setLandSpace(false)
                .setStreamerType(StreamConfig.STREAMER_TYPE_DEFAULT)
                .setStreamProfile(2)
                .setVideoProfile(AppMode.videoProfile)
                .setHardCodec(presenter.isHardCodec())
                .setAppFilePath(ImageUtils.getCacheDirPath(this, ""))
                .setStreamView(streamerLayout.getLzStreamView());

        cameraPusher.setSource(builder.build());
    }

    private void setPkMode(boolean pk, boolean refreshStreamUrl) {
        // Moves the local camera view between full screen and the split layout. A call with the
        // current mode does nothing, so repeated calls have no effect, and the preview is stopped
        // before the view is reparented and restarted after.
        if (this.pkMode != pk) {
            pkMode = pk;
            cameraPusher.stopPreview();
            if (streamerLayout != null) {
                if (pk) {
                    rlBigContainer.removeView(streamerLayout);
                    int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
                    // The split height is the screen width times 16/18 in integer math; for
                    // example, a width of 1080 px gives 960, and each half is 540 wide.
                    int height = screenWidth * 16 / 18;
                    ViewGroup.LayoutParams pkParams = pkContainer.getLayoutParams();
                    pkParams.height = height;
                    pkContainer.setLayoutParams(pkParams);

                    ViewGroup.LayoutParams layoutParams = rlLeft.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = ScreenUtil.getScreenWidth(getApplicationContext()) / 2;
                    rlLeft.setLayoutParams(layoutParams);
                    // The layout was removed from the big container first, because a view can have
                    // only one parent.
                    rlLeft.addView(streamerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    cameraPusher.startPreview();
                } else {
                    // Clearing both halves detaches the local layout and the peer surface; the
                    // getParent check keeps the layout from being added twice.
                    rlLeft.removeAllViews();
                    rlRight.removeAllViews();
                    if (streamerLayout.getParent() == null) {
                        rlBigContainer.addView(streamerLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                    cameraPusher.startPreview();
                    // Without a refresh request the old URL stays. stopLinkMic passes true and
                    // showEndFragment passes false.
                    if (!refreshStreamUrl) {
                        return;
                    }
                    // A new push URL is fetched on the io scheduler and applied on the main
                    // thread; a null result keeps the old URL.
                    cameraPusher.fetchStreamUrl()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber() {
                                @Override
                                public void onSafeNext(Object result) {
                                    super.onSafeNext(result);
                                    if (result != null && cameraPusher != null) {
                                        cameraPusher.setUrl((String) result);
                                    }
                                }
                            });
                }
            }
        }
    }

    private void stopLinkMic(int preStopType, boolean showToast) {
        // Leaves and stops the PK engine, then clears it so later frames and mute calls skip it.
        // It then restores the normal layout with a URL refresh.
        if (linkMicEngine != null) {
            linkMicEngine.leaveChannel(channelName);
            linkMicEngine.stopEngine();
            linkMicEngine = null;
        }
        setPkMode(false, true);
        if (showToast) {
            // With the toast flag set, type 1 sends the own-network-error event and type 3 the SDK
            // error event; any other type sends nothing.
            switch (preStopType) {
                case 1:
                    Event.dispatchCustomEvent("pk_self_net_error");
                    break;
                case 3:
                    Event.dispatchCustomEvent("action_sdk_error");
                    break;
                default:
                    break;
            }
        }
    }


    //-------------------交互事件-------------------//

    /**
     * 结束直播，结束后显示结束页
     *
     * @param exitCode
     * @return
     */
    public boolean finishLiving(int exitCode) {
        // Proceeds when there is no pusher, or when the pusher is started or streaming. It returns
        // false only when a pusher exists and is neither; with no pusher it returns true after
        // only the dialog step.
        if (cameraPusher == null || cameraPusher.isStarted() || cameraPusher.isStreaming()) {

            // The progress dialog is shown only in the foreground; a close that runs in the
            // background leaves progressDialog null, so the callbacks skip dismissing it.
            if (!inBackground) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = UiTools.getDialog(this, getString(R.string.stop_living_toast));
                progressDialog.show();
            } else {
                progressDialog = null;
            }

            if (cameraPusher != null) {
                // Leaves any face-to-face link and stops pushing before asking to close the live
                // with the given exit code.
                leaveLinkChannel();
                cameraPusher.stopPush();
                cameraPusher.closeLive(exitCode, new CloseLiveUseCase.CloseLiveCallback() {

                    @Override
                    public void onSuccess(LivingRoomInfo result) {
                        // The statistics are copied only when the response result is 1; the end
                        // page opens either way, with whatever the record already holds.
                        if (result.getResult() == 1) {
                            endLiveRecord.setOnlineCount(result.getOnlineCount());
                            endLiveRecord.setItemCount(result.getItemCount());
                            endLiveRecord.setCanSaveReplay(result.isCanSaveReplay());
                            endLiveRecord.setIncomeT(result.getIncomeT());
                            endLiveRecord.setSubscribeCount(result.getSubscribeCount());
                            endLiveRecord.setVideoId(result.getVideoId());
                            endLiveRecord.setVideoReplayCount(ParseUtils.parseInt(result.getVideoReplayCount(), 0));
                            endLiveRecord.setRoomId(result.getRoomId());

                            endLiveRecord.setMinTime(result.getMinTime());
                            endLiveRecord.setSerialNum(result.getSerialNum());
                            endLiveRecord.setHasZmxyCertification(result.isHasZmxyCertification());
                        }
                        showEndFragment(exitCode);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a toast is shown, but the end page still opens with the same
                        // exit code and the dialog is dismissed.
                        DialogUtil.showContextToast(SuiPaiPushActivity.this, "结束直播失败");
                        showEndFragment(exitCode);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                });
            }
            return true;
        } else {
            return false;
        }
    }


    public void onPollMessage(PollMsgBean bean) {
    }

    @Override
    protected void onResume() {
        // Clears the background flag, rebinds the pusher to this activity, and resumes and
        // unpauses it. It also attaches a link preview that arrived while in the background, since
        // onUserJoined skips that outside the foreground.
        super.onResume();
        inBackground = false;
        if (cameraPusher != null) {
            cameraPusher.bindActivity(this);
            cameraPusher.onResume();
            cameraPusher.setPaused(false);
        }
        attachPreviewView(streamId);
        if (presenter != null) {
            presenter.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pusher is marked paused only when it is both started and streaming; its onPause runs
        // in every case.
        inBackground = true;
        if (cameraPusher != null) {
            if (cameraPusher.isStarted() && cameraPusher.isStreaming()) {
                cameraPusher.setPaused(true);
            }
            cameraPusher.onPause();
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {

        // Stops the PK engine and cancels the link timeout before the base teardown, then closes
        // the capture windows, destroys the pusher, drops the interaction table and clears the
        // memory cache.
        if (linkMicEngine != null) {
            linkMicEngine.stopEngine();
        }
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
        super.onDestroy();
        CaptureWindowManager.closeWindows(this.getApplicationContext());
        if (cameraPusher != null) {
            cameraPusher.onDestroy();
        }

        // A failure to drop the table is printed and ignored, so the cache clearing after it still
        // runs.
        try {
            dbUtils.dropTable(InteractInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MemoryCache.getInstance().clear(3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one acted on: if its result array is empty or its first entry is
        // denied, a toast is shown and the activity finishes. Only the first entry is checked.
        switch (requestCode) {
            case 1: {
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    LogUtil2.debug("No CAMERA or AudioRecord permission");
                    DialogUtil.showContextToast(this, "无法开启直播，请检查权限");
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //按物理按键
        // How the back key is handled depends on the page in the container. The start and end
        // pages finish the activity, while the stream control page while streaming and the push
        // main page outside PK open the close dialog; every other case goes to the base handler.
        LogUtil2.debug("on key down --- " + event.getKeyCode());
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    if (fragment instanceof LivingStartFragment) {
                        finish();
                        result = super.onKeyUp(keyCode, event);
                    } else if (fragment instanceof LivingEndFragment) {
                        finish();
                        result = super.onKeyUp(keyCode, event);
                    } else if (fragment instanceof StreamControlFragment) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//只有在推流状态下才提示
                            StreamControlFragment streamControlFragment = (StreamControlFragment) getSupportFragmentManager().findFragmentByTag(StreamControlFragment.TAG);
                            // Returning true consumes the key, so the close dialog is the only
                            // reaction while the stream control page is streaming.
                            if (streamControlFragment != null && streamControlFragment.isStreaming()) {
                                showCloseDialog();
                                return true;
                            } else {
                                result = super.onKeyUp(keyCode, event);
                            }
                        } else {
                            result = super.onKeyUp(keyCode, event);
                        }
                    } else if (fragment instanceof YoyoPushMainFragment) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            YoyoPushMainFragment yoyoPushMainFragment = (YoyoPushMainFragment) getSupportFragmentManager().findFragmentByTag(YoyoPushMainFragment.class.getSimpleName());
                            if (yoyoPushMainFragment != null) {
                                // Outside PK, back opens the close dialog; during PK the key goes
                                // to the base handling instead.
                                if (!yoyoPushMainFragment.isPk()) {//不是pk状态
                                    showCloseDialog();
                                    return true;
                                } else {
                                    result = super.onKeyUp(keyCode, event);
                                }
                            } else {
                                result = super.onKeyUp(keyCode, event);
                            }
                        } else {
                            result = super.onKeyUp(keyCode, event);
                        }
                    } else {
                        result = super.onKeyUp(keyCode, event);
                    }
                } else {
                    result = super.onKeyUp(keyCode, event);
                }

                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetStateEvent netEvent) {
        // Only event types 1 to 3 show the network tip; other types and null events are ignored.
        if (netEvent != null && netEvent.getType() >= 1 && netEvent.getType() <= 3) {
            DialogUtil.showToast(getString(R.string.net_tips));
        }

    }

    //----------------------------interact----------------------------//

    private void initPreview() {
        // Creates the floating preview only once per link; leaveLinkChannel sets it to null, so
        // the next link builds a new one. Closing it asks the presenter to close the link,
        // dragging moves the remote focus point once a stream id is known, and linkActive becomes
        // true here.
        if (previewView == null) {
            previewView = CaptureWindowManager.createPreviewView(App.getInstance());
            previewView.setCallback(new TouchablePreviewView.TouchCallback() {
                @Override
                public void onClose() {
                    if (presenter != null) {
                        presenter.closeLink();
                    }
                }

                @Override
                public void onMove(float dx, float dy) {
                    if (cameraPusher != null && streamId != 0) {
                        cameraPusher.setFocusPoint(streamId, dx, dy);
                    }
                }
            });
            linkActive = true;
            previewView.setCurClass(SuiPaiPushActivity.class.getName());
        }
    }

    @Override
    public void stopLiveIfBackground() {
        // Ends the live with code 101 only while in the background; in the foreground it does
        // nothing.
        if (inBackground) {
            finishLiving(101);
        }
    }

    @Override
    public void onLinkClosed() {
        // A zero stream id means the remote user never joined, so the room's link state is reset
        // through the helper before teardown.
        if (streamId == 0) {
            InteractionHelper.resetLink(String.valueOf(roomId));
        }
        leaveLinkChannel();
    }

    /**
     * 显示关闭流程
     */
    public void showCloseDialog() {
        // Dismisses any dialog still showing, so only one close dialog is open at a time.
        if (closeDialog != null && closeDialog.isShowing())
            closeDialog.dismiss();
        MyDialog.Builder builder = new MyDialog.Builder(this);
        // The message differs while a face-to-face link is active, using the link-specific string.
        if (linkActive) {
            builder.setMessage(getString(R.string.str_dialog_close_title_has_link));
        } else {
            builder.setMessage(getString(R.string.str_dialog_close_title));
        }

        builder.setPositiveButton(getString(R.string.str_dialog_confire),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm sends the PK end-live custom event, closes the dialog and ends
                        // the live with code 101.
                        Event.dispatchCustomEvent("action_pk_end_live");
                        closeDialog.dismiss();
                        finishLiving(101);
                    }
                });

        builder.setNegativeButton(getString(R.string.str_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        closeDialog.dismiss();
                    }
                });

        closeDialog = builder.create();
        closeDialog.show();
    }

    /**
     * True from initPreview until leaveLinkChannel resets it. It gates error reporting, the join
     * timeout, the dialog wording and whether a new invite switches the link or creates one.
     */
    private boolean linkActive;

    //小屏预览
    private TouchablePreviewView previewView;


    /**
     * Needs a pusher, a non-zero stream id and a preview that is not yet added; it then marks the
     * presenter as linking and adds the pusher's surface for that stream. Repeated calls skip a
     * preview that is already added.
     */
    private void attachPreviewView(int streamId) {
        if (cameraPusher != null && streamId != 0) {
            if (previewView != null && !previewView.isAdded()) {
                presenter.setLinking(true);
                SurfaceView preview = cameraPusher.getPreviewView(streamId);
                if (preview != null) {
                    previewView.addPreview(preview);
                }
            }
        }
    }

    private void leaveLinkChannel() {
        // Acts only while a link is active. It posts a leave event for the stored invite id, stops
        // and releases the capture push task and removes the floating preview; when a pusher
        // exists it also leaves the channel, notifies the presenter and resets linkActive,
        // streamId and previewView.
        if (linkActive) {
            int invitedId = PreferenceHelper.getInt(activity, "cur_invited_id", 0);
            EventBus.getDefault().post(new GetUserLeaveEvent(invitedId));
            if (CaptureWindowManager.pushTask != null) {
                CaptureWindowManager.pushTask.stop();
                CaptureWindowManager.pushTask.release();
            }
            CaptureWindowManager.removePreview(activity);
            if (cameraPusher != null) {
                if (linkActive) {
                    cameraPusher.leaveChannel(channelName);
                    presenter.onLinkLeft();
                    linkActive = false;
                    streamId = 0;
                    previewView = null;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openInteractDialog(CustomEvent customEvent) {
        // Only the show_interact event opens the interaction dialog for this room.
        if (customEvent.getName().equals("show_interact")) {
            QtInteractDialog.getInstance().withRoomId(String.valueOf(roomId)).build().show(getSupportFragmentManager(), InteractDialog.TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChannelInfo(FaceToFaceEvent event) {
        // Starts a face-to-face link: it creates the preview, releases the current stream and
        // joins the given channel with the room's user id.
        if (event != null && cameraPusher != null) {
            channelName = event.getChannelName();
            String uid = roomInfo != null ? roomInfo.getUserId() : "";
            initPreview();
            cameraPusher.releaseStream();
            cameraPusher.joinChannel(event.getChannelKey(), event.getChannelName(), uid);
            // A timeout of 0 disables the check; otherwise any earlier timer is cancelled so that
            // only one runs.
            if (event.getTimeout() != 0) {
                if (timeoutSubscription != null) {
                    timeoutSubscription.unsubscribe();
                }
                // 超时仍未连上则结束连麦
                timeoutSubscription = Observable.just(System.currentTimeMillis())
                        .delaySubscription(event.getTimeout(), TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<Long>() {
                            @Override
                            public void onSafeNext(Long time) {
                                super.onSafeNext(time);
                                // After the delay, a link with no joined remote stream is reported
                                // as timed out and torn down; for example, a timeout of 30 with
                                // streamId still 0 fires once after 30 seconds.
                                if (streamId == 0 && presenter != null && linkActive) {
                                    presenter.reportLinkTimeout();
                                    leaveLinkChannel();
                                }
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInteractNum(InteractCountChangeEvent changeEvent) {
        if (changeEvent != null) {
            // Forwards the count of read items from the event as a custom event.
            Event.dispatchCustomEvent("substraction_interact", changeEvent.getHadReadCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startNewLink(StartNewLinkEvent event) {
        if (event != null && event.getInviteBean() != null) {
            UserInviteBean inviteBean = event.getInviteBean();
            // The invitee's name is kept only when user info is present, for the broken-link
            // dialog.
            if (inviteBean.getUserInfo() != null) {
                linkUserName = inviteBean.getUserInfo().getUsername();
            }
            // With a link already active, the presenter switches to the new invitee; otherwise a
            // create-channel event is posted to start one.
            if (linkActive && presenter != null) {
                presenter.switchLink(inviteBean, event.getOptPos());
            } else {
                EventBus.getDefault().post(new CreateLinkChannelEvent(inviteBean, event.getOptPos()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLink(CloseLinkEvent closeLinkEvent) {
        if (closeLinkEvent != null && presenter != null) {
            presenter.closeLink();
        }
    }

    public void showLinkBrokenDialog(String name) {
        // Shown only for a non-empty name while a link is active; the callers show it before
        // leaveLinkChannel clears linkActive.
        if (!TextUtils.isEmpty(name) && linkActive) {
            MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setMessage(name + "断开了与您的连麦");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            // The dialog cannot be cancelled, so the user has to press confirm.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    public void dismissDialogFragments() {
        // Looks up the PK, gift and function dialogs by tag and dismisses each one found;
        // dismissAllowingStateLoss lets this run even after state was saved.
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment pk1 = (DialogFragment) fm.findFragmentByTag("PkExplainDialogFragment");
        DialogFragment pk2 = (DialogFragment) fm.findFragmentByTag("HappyPkDialogFragment");
        DialogFragment pk3 = (DialogFragment) fm.findFragmentByTag("PkScoreDialogFragment");
        DialogFragment pk4 = (DialogFragment) fm.findFragmentByTag("FriendsPkDialogFragment");
        DialogFragment pk5 = (DialogFragment) fm.findFragmentByTag("gift");
        DialogFragment pk6 = (DialogFragment) fm.findFragmentByTag("FunctionDialogFragment");
        if (pk1 != null) {
            pk1.dismissAllowingStateLoss();
        }
        if (pk2 != null) {
            pk2.dismissAllowingStateLoss();
        }
        if (pk3 != null) {
            pk3.dismissAllowingStateLoss();
        }
        if (pk4 != null) {
            pk4.dismissAllowingStateLoss();
        }
        if (pk5 != null) {
            pk5.dismissAllowingStateLoss();
        }
        if (pk6 != null) {
            pk6.dismissAllowingStateLoss();
        }
    }
}
