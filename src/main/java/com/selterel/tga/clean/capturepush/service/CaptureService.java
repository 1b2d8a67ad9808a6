/*
 * Runs a screen-capture push session in the background. It builds its injection component, hands
 * clients a CaptureBinder, and relays live-room messages from the presenter to the floating
 * windows and to a registered CaptureCallback. CapturePushState.isLiveMode() picks one of two
 * recording paths. Live mode starts the recorder, with encoder sizes when a StartLiveEntity
 * exists. The other mode starts pcServer and the recorder together. Recorder stream events are
 * re-posted to the main thread, where activeStreamId tracks the one linked stream whose volume can
 * be set. Window and capture state live in static fields of CaptureWindowManager and
 * CapturePushState, which this service updates on rotation and clears in onDestroy.
 */
package com.selterel.tga.clean.capturepush.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.event.TaskTipEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;
import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.service.MvpService;
import com.selterel.tga.clean.capturepush.CaptureCallback;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.tga.clean.capturepush.recorder.CaptureRecorder;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.clean.capturepush.window.MainControlWindow;
import com.selterel.tga.clean.commonlive.chatlist.ChatItem;
import com.selterel.tga.clean.commonlive.giftview.ComboGiftData;
import com.selterel.tga.clean.dagger.scope.ServiceComponentHolder;
import com.selterel.tga.clean.event.LiveStateEvent;
import com.selterel.tga.clean.suipaipush.SuiPaiPushComponent;
import com.selterel.tga.clean.suipaipush.SuipaiPushModule;
import com.selterel.tga.utils.CrashHandler;
import com.selterel.utils.android.AppStateUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.calvavel.screencapture.listener.ScreenCaptureListener;
import com.calvavel.screencapture.util.ScreenSizeCalculator;

import javax.inject.Inject;

import app.config.app.AppBuildConfig;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 后台服务
 */
@SuppressLint("NewApi")
public class CaptureService extends MvpService implements CommentPresenter {

    /**
     * Injected by buildSuipaiPush; it stays null until that injection has run, and it also serves
     * as this service's presenter.
     */
    @Inject
    PcServer pcServer;
    /**
     * Records and pushes the screen. It is shared by the binder, the control-window listener and
     * onDestroy, which stops and releases it.
     */
    @Inject
    CaptureRecorder recorder;

    /**
     * Gives the raw screen width and height, which setLandscape sorts into orientation-aware
     * sizes.
     */
    @Inject
    ScreenUtil screenUtil;


    /**
     * The client's callback, set in registerCallback and cleared in stopCapture and onDestroy.
     * Every use checks it for null, so events that arrive with no client are dropped.
     */
    private CaptureCallback callback;
    /**
     * Instance manager that receives chat, gift and counter updates. Window creation and removal
     * instead go through CaptureWindowManager's static methods.
     */
    private CaptureWindowManager windowManager;
    /**
     * Built lazily on the first showBigWindow and then reused for every later control window.
     */
    private MainControlWindow.RecordListener controlListener;
    /**
     * 0 means no active stream. It is set on the main thread in onUserJoined, and cleared in
     * onUserOffline and setStreamUrl.
     */
    private int activeStreamId;

    /**
     * Returns the component from buildSuipaiPush, which also injects the fields above as a side
     * effect.
     */
    @Override
    public SuiPaiPushComponent createComponent(ServiceComponentHolder holder2) {
        return buildSuipaiPush(holder2);
    }

    @Override
    public PcServer createPresenter() {
        return getPcServer();
    }

    /**
     * Adds SuipaiPushModule to the holder's graph and injects this service. createPresenter
     * returns null unless this has run first.
     */
    public SuiPaiPushComponent buildSuipaiPush(ServiceComponentHolder component) {
        SuiPaiPushComponent modelog = component.plus(new SuipaiPushModule());
        modelog.inject(this);
        return modelog;
    }

    public PcServer getPcServer() {
        return pcServer;
    }

    /**
     * Posts the ongoing notification that keeps the service in the foreground while capture runs.
     * The foregroundStarted flag makes repeat calls do nothing.
     */
    private void startForegroundNotification() {
        // foregroundStarted is cleared after stopForeground(true), so the next recording start
        // posts the notification again.
        if (!foregroundStarted) {
            // Tapping the notification sends the same broadcast action that onLiveEnd sends when
            // the app is in the background.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.selterel.tga.desktop.Start"), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(this).setAutoCancel(true)
                    .setContentTitle("星河视频").setContentText("正在录制屏幕...").setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).build();
            // Replaces the builder's flags with only FLAG_ONGOING_EVENT, so the notification
            // cannot be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            try {
                // A fixed notification id. If startForeground throws, foregroundStarted stays
                // false and the next recording start tries again.
                startForeground(97789, notification);
                foregroundStarted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.debug(">>>onCreate");
        // The crash handler is installed only for the debug and preview build types.
        if ("debug".equals(AppBuildConfig.BUILD_TYPE) || "preview".equals(AppBuildConfig.BUILD_TYPE)) {
            CrashHandler.getInstance().init(this);
        }

        // Seeds the orientation and the screen sizes in CaptureWindowManager before any window is
        // created.
        setLandscape(screenUtil.isLandscape(this));
        windowManager = new CaptureWindowManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil2.debug(">>>onStartCommand");
        // The incoming flags and startId are not passed on. START_STICKY and 1 are handed to the
        // base class in their place.
        return super.onStartCommand(intent, START_STICKY, 1);
    }

    /**
     * Each bind gets a new binder, but every binder works on this one service's fields.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil2.debug(">>>onBind");
        return new CaptureBinder();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        LogUtil2.debug(">>>unbindService");
        super.unbindService(conn);
    }

    /**
     * Tears down in this order: stop and release the recorder, drop the client callback, reset the
     * shared CapturePushState, then remove every floating window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.debug(">>>onDestroy -------onDestroy!!!");
        recorder.stop();
        recorder.release();
        callback = null;
        CapturePushState.reset();
        CaptureWindowManager.removeAllWindows(getApplicationContext());
    }

    /**
     * 1 for landscape, 0 for portrait. startRecording reads it to decide which encoder dimension
     * becomes the frame width.
     */
    private int orientation;
    /**
     * True between a successful startForeground and the next stopForeground(true) in stopRecording
     * or stopPcServer.
     */
    private boolean foregroundStarted;

    /**
     * Keeps the floating windows consistent with a rotation. Orientations other than landscape or
     * portrait leave orientation and the screen sizes unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            LogUtil2.debug(">>>onConfigurationChanged + landscape");
            orientation = 1;
            setLandscape(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            LogUtil2.debug(">>>onConfigurationChanged + portrait");
            orientation = 0;
            setLandscape(false);
        }
        // Refreshes the small window's icon and snaps it to an edge, then puts the control window
        // back in place for the new screen size.
        if (CaptureWindowManager.smallWindow != null) {
            CaptureWindowManager.smallWindow.refreshIcon();
            CaptureWindowManager.smallWindow.snapWindow(true);
        }
        if (CaptureWindowManager.controlWindow != null) {
            CaptureWindowManager.controlWindow.restorePosition();
        }

        // Already set by setLandscape in the branches above; this repeats it from the orientation
        // field.
        CaptureWindowManager.isLandscape = orientation == 1;

        CapturePushState capturePushState = CapturePushState.getInstance();
        // While the message window is shown, the camera window is closed and then shown again.
        // This rebuilds it for the new orientation once the close result arrives, whatever that
        // result is.
        if (capturePushState.isMessageWindowShown()) {
            if (CaptureWindowManager.cameraWindow != null) {
                CaptureWindowManager.cameraWindow.closeCameraWithResult(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    public void handleResult(Boolean aBoolean) {
                        CaptureWindowManager.hideWindow(getApplicationContext());
                        CaptureWindowManager.showWindow(getApplicationContext(), null);
                    }
                });
            }
        }

        LogUtil2.debug(">>>onConfigurationChanged + isLand:" + ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)));
    }

    /**
     * Stores the orientation and sorts the two raw screen sizes so that width is the longer side
     * in landscape. Example: raw sizes 1080 and 2340 give a width of 2340 and a height of 1080 in
     * landscape, and the reverse in portrait.
     */
    private void setLandscape(boolean isLandscape) {
        orientation = isLandscape ? 1 : 0;
        CaptureWindowManager.isLandscape = isLandscape;
        if (isLandscape) {
            CaptureWindowManager.screenWidth = Math.max(screenUtil.getScreenWidth(), screenUtil.getScreenHeight());
            CaptureWindowManager.screenHeight = Math.min(screenUtil.getScreenWidth(), screenUtil.getScreenHeight());
        } else {
            CaptureWindowManager.screenWidth = Math.min(screenUtil.getScreenWidth(), screenUtil.getScreenHeight());
            CaptureWindowManager.screenHeight = Math.max(screenUtil.getScreenWidth(), screenUtil.getScreenHeight());
        }
    }

    /**
     * Replaces the small floating window with the big control window and wires its buttons to
     * controlListener. In live mode it also opens the message window.
     */
    private void showBigWindow() {
        if (controlListener == null) {
            initControlListener();
        }
        LogUtil2.debug(">>>>onCreateBigWindow------");
        // The small window is removed first, so the small and big windows are not on screen at the
        // same time.
        if (CaptureWindowManager.smallWindow != null) {
            CaptureWindowManager.removeSmallWindow(getApplicationContext());
        }

        // MainControlWindow.endY is passed as the vertical start position for the control window.
        CaptureWindowManager.createBigWindow(getApplicationContext(), MainControlWindow.endY);

        if (CaptureWindowManager.controlWindow != null) {
            CaptureWindowManager.controlWindow.setRecordInterface(controlListener);
        }

        // The message window sits near the bottom left. Example: with a screenHeight of 1080 and a
        // message height plus margin of 400 px, its top edge is at y = 680.
        if (CapturePushState.isLiveMode()) {
            float x = getResources().getDimensionPixelOffset(R.dimen.half_padding);
            float y = getResources().getDimensionPixelOffset(R.dimen.float_msg_total_height)
                    + getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin);
            CaptureWindowManager.createMessageWindow(getApplicationContext(), x, CaptureWindowManager.screenHeight - y);
            CapturePushState.getInstance().setMessageWindowShown(true);

        }
    }

    /**
     * The listener turns control-window toggles into window changes and recorder changes, then
     * posts a LiveStateEvent so other subscribers can update.
     */
    private void initControlListener() {
        // LiveStateEvent codes: 3 for the camera toggle, 2 for the message toggle, 1 for the privacy
        // toggle.
        controlListener = new MainControlWindow.RecordListener() {
            @Override
            public void setCameraOn(boolean isShow) {
                if (isShow) {
                    CaptureWindowManager.showWindow(getApplicationContext(), null);
                } else {
                    CaptureWindowManager.hideWindow(getApplicationContext());
                }
                Intent intent = new Intent();
                // Besides the EventBus event, the camera toggle also sends an app-wide broadcast.
                sendBroadcast(intent.setAction("cn.calvavel.pluLive.ui.camera"));
                EventBus.getDefault().post(new LiveStateEvent(3));
            }

            @Override
            public void setMessageOn(boolean isShow) {
                if (isShow) {
                    // When toggled on from the control window, the message window is created at 0,
                    // 0, not at the bottom-left spot that showBigWindow uses.
                    CaptureWindowManager.createMessageWindow(getApplicationContext(), 0, 0);
                } else {
                    CaptureWindowManager.removeMessageWindow(getApplicationContext());
                }
                EventBus.getDefault().post(new LiveStateEvent(2));
            }

            @Override
            public void setPrivacyOn(boolean isOn) {
                recorder.setPrivacyMode(isOn);
                EventBus.getDefault().post(new LiveStateEvent(1));
            }
        };
    }

    /**
     * Free poll messages (no guard opened and zero money cost) are also posted on EventBus. Every
     * message, including null, is passed to the window manager.
     */
    @Override
    public void showPollMessage(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            // Only free, non-guard messages pass this check. Paid or guard messages reach only the
            // window manager.
            if(!pollMsgBean.isOpenGuard() && pollMsgBean.getMoneyCost() == 0){
                EventBus.getDefault().post(pollMsgBean);
            }
        }
        if (windowManager != null) {
            windowManager.showPollMessage(pollMsgBean);
        }
    }

    /**
     * The gift is posted for the combo display even when pollMsgBean is null; only the debug log
     * is skipped.
     */
    @Override
    public void addDoubleGift(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            LogUtil2.debug(">>>--addDoubleGift:" + pollMsgBean.toString());
        }
        // 添加到连击控件中去进行展示
        EventBus.getDefault().post(new ComboGiftData(pollMsgBean));
        if (windowManager != null) {
            windowManager.addDoubleGift(pollMsgBean);
        }
    }

    /**
     * Forwards the room id with the gift to the window manager; nothing is posted on EventBus
     * here.
     */
    @Override
    public void addSuperGift(int roomId, PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            LogUtil2.debug(">>>--addSuperGift:" + pollMsgBean.toString());
        }
        if (windowManager != null) {
            windowManager.addSuperGift(roomId, pollMsgBean);
        }
    }

    /**
     * Shows the reward in the floating windows. When the achieved mission has host rewards, it
     * also posts a TaskTipEvent and sends the stage and host rewards to the client, so the reward
     * is granted without waiting for the user.
     */
    @Override
    public void addTaskReward(PollMsgBean pollMsgBean) {
        if (windowManager != null) {
            windowManager.addTaskReward(pollMsgBean);
        }
        // A message without a mission entity, or whose rewards have no host part, is shown in the
        // window only.
        if (pollMsgBean.getTaskAchievedMissionEntity() != null) {
            if (pollMsgBean.getTaskAchievedMissionEntity().getRewards() != null
                    && pollMsgBean.getTaskAchievedMissionEntity().getRewards().getHost() != null) {
                EventBus.getDefault().post(new TaskTipEvent(pollMsgBean, true));
                if (callback != null) {
                    //直接发送奖励
                    RewardWithIndexBean rewardWithIndexBean = new RewardWithIndexBean();
                    rewardWithIndexBean.setStage(pollMsgBean.getTaskAchievedMissionEntity().getStage());
                    rewardWithIndexBean.setRewards(pollMsgBean.getTaskAchievedMissionEntity().getRewards().getHost());
                    if (callback != null && rewardWithIndexBean != null) {
                        callback.addReward(rewardWithIndexBean);
                    }
                }
            }
        }
    }

    /**
     * Animations go only to the client callback; the floating windows do not show them.
     */
    @Override
    public void addAnimation(AnimationLoadEntity animationLoadEntity) {
        if (callback != null) {
            callback.showAnimation(animationLoadEntity);
        }
    }

    /**
     * Acts only while capture is running. If the app is not in the foreground, it broadcasts the
     * start action under the app's permission, then asks the client to leave capture and notifies
     * the windows.
     */
    @Override
    public void onLiveEnd() {
        LogUtil2.debug(">>>--onLiveEnd!");
        if (CapturePushState.capturing) {
            // Only receivers that hold this permission get the broadcast.
            if (!AppStateUtil.isForeground(getApplicationContext())) {
                LogUtil2.debug(">>>onLiveEnd-----!!!!");
                Intent intent = new Intent("com.selterel.tga.desktop.Start");
                sendBroadcast(intent, "com.selterel.tga.permission.BROADCAST");
            }
            if (callback != null) {
                callback.exitCapture();
            }
            if (windowManager != null) {
                windowManager.onLiveEnd();
            }
        }
    }

    /**
     * Chat items go only to the floating windows, not to the client callback.
     */
    @Override
    public void addChatItem(ChatItem chatItem) {
        if (windowManager != null) {
            windowManager.addChatItem(chatItem);
        }
    }

    @Override
    public void addPayDanmu(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            LogUtil2.debug(">>>--addPayDanmu:" + pollMsgBean.toString());
        }
        if (windowManager != null) {
            windowManager.addPayDanmu(pollMsgBean);
        }
    }

    @Override
    public void updateLikeCount(int count) {
        LogUtil2.debug(">>>--updateLikeCount:" + count);
        if (windowManager != null) {
            windowManager.updateLikeCount(count);
        }
    }

    /**
     * Notice messages go to both the client callback and the floating windows, in that order.
     */
    @Override
    public void addNoticeMessage(PollMsgBean pollMsgBean) {
        if (callback != null) {
            callback.handlePollMessage(pollMsgBean);
        }
        if (windowManager != null) {
            windowManager.addNoticeMessage(pollMsgBean);
        }
    }

    /**
     * Interaction data goes only to the client callback.
     */
    @Override
    public void handleInteractData(InteractData interactData) {
        if (callback != null) {
            callback.showInteract(interactData);
        }
    }

    @Override
    public void updateOnlineCount(int count) {
        LogUtil2.debug(">>>--updateOnlineCount:" + count);
        if (windowManager != null) {
            windowManager.updateOnlineCount(count);
        }
    }

    @Override
    public void updateFollowCount(int count) {
        if (windowManager != null) {
            windowManager.updateFollowCount(count);
        }
    }

    /**
     * The binder hands a client the whole capture API. Each method works on the outer service's
     * fields, so every bound client shares the same recorder, callback and stream state.
     */
    class CaptureBinder extends Binder implements CaptureController {

        /**
         * A newer registration replaces the stored callback. The recorder's capture and stream
         * listeners are then installed again, and they read the stored callback at the moment each
         * event arrives.
         */
        @Override
        public void registerCallback(CaptureCallback callback) {
            CaptureService.this.callback = callback;
            // Passes the screen-capture permission result (resultCode and intent) and the bitrate
            // reports on to the client.
            recorder.setScreenCaptureListener(new ScreenCaptureListener() {
                @Override
                public void onCaptureResult(int resultCode, Intent intent) {
                    if (CaptureService.this.callback != null) {
                        CaptureService.this.callback.onPushCallback(resultCode, intent);
                    }
                }

                @Override
                public void onStreamInfo(StreamSourceCallback callback) {
                    if (CaptureService.this.callback != null) {
                        // Example: bitrate 800 is reported as "800/Kbps".
                        CaptureService.this.callback.setUploadRate(callback.bitrate + "/Kbps");
                    }
                }
            });

            // The stream callbacks move their work to the main thread, so activeStreamId and the
            // client callback are touched on one thread in the order events arrive.
            recorder.setStreamCallback(new StreamCallback() {
                @Override
                public void onUserJoined(final int streamId, int top, int bottom, int rate) {
                    // The connected flag is set on the calling thread right away. Only the preview
                    // and volume work wait for the main thread.
                    if (pcServer != null) {
                        pcServer.setStreamConnected(true);
                    }

                    Observable.just(System.currentTimeMillis())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<Long>() {
                                @Override
                                public void onSafeNext(Long o) {
                                    super.onSafeNext(o);
                                    // If no client is registered when the join reaches the main
                                    // thread, the stream id is not recorded, so later setVolume
                                    // and onUserOffline calls ignore it.
                                    if (CaptureService.this.callback != null && recorder != null) {
                                        activeStreamId = streamId;
                                        if (recorder != null) {
                                            // The new stream starts at volume 1 on the left and
                                            // 0.5 on the right.
                                            recorder.setVolume(activeStreamId, 1, 0.5f);
                                        }
                                        // Gives the client the joined stream's view and id, so it
                                        // can show that stream in the preview.
                                        CaptureService.this.callback.setPreviewView(recorder.getStream(streamId), streamId);
                                    }
                                }
                            });

                }

                @Override
                public void onChannelRejoined(String str, int i, int i2) {
                }

                @Override
                public void onChannelJoined(String str, int i, int i2) {
                }

                // The first argument is compared with activeStreamId. Disconnect is reported, and
                // the id cleared, only for the active stream; removal of any other stream is
                // ignored. Like onUserJoined, this runs on the main thread, after any earlier join.
                @Override
                public void onUserOffline(final int reason, int i) {
                    Observable.just(System.currentTimeMillis())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<Long>() {
                                @Override
                                public void onSafeNext(Long o) {
                                    super.onSafeNext(o);
                                    if (activeStreamId == reason) {
                                        if (CaptureService.this.callback != null) {
                                            CaptureService.this.callback.onLinkUserLeft(reason);
                                        }
                                        activeStreamId = 0;
                                    }
                                }
                            });
                }

                @Override
                public void onError(final int counter) {
                    Observable.just(System.currentTimeMillis())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<Long>() {
                                @Override
                                public void onSafeNext(Long o) {
                                    super.onSafeNext(o);
                                    if (CaptureService.this.callback != null) {
                                        CaptureService.this.callback.onLinkError(counter);
                                    }
                                }
                            });
                }

                @Override
                public void onConnectionLost() {
                    Observable.just(System.currentTimeMillis())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<Long>() {
                                @Override
                                public void onSafeNext(Long o) {
                                    super.onSafeNext(o);
                                    if (CaptureService.this.callback != null) {
                                        CaptureService.this.callback.onLinkError(1);
                                    }
                                }
                            });
                }
            });


            // The result of getInstance() is not used; it only makes sure the shared state exists
            // before isLiveMode() is read.
            CapturePushState.getInstance();
            // In live mode the presenter gets the stored live config when the client registers.
            if (CapturePushState.isLiveMode()) {
                pcServer.setLiveConfig(CapturePushState.getInstance().getLiveConfig());
            }
        }

        /**
         * Drops the client callback first, so events that arrive during shutdown are not
         * delivered, then stops the service, which ends in onDestroy.
         */
        @Override
        public void stopCapture() {
            CaptureService.this.callback = null;
            CaptureService.this.stopSelf();
        }

        /**
         * Outside live mode, recording goes through startPcServer. In live mode a call made while
         * already recording does not restart capture; it only puts the floating windows back in
         * place for the current orientation.
         */
        @Override
        public void startRecording() {
            if (!CapturePushState.isLiveMode()) {
                startPcServer();
            } else {
                LogUtil2.debug(">>>startRecording---CaputreWindowManager.isRecord:" + recorder.isRecording());
                // If no StartLiveEntity is stored, capturing and the foreground notification still
                // get set, but the recorder does not start and no window opens.
                if (!recorder.isRecording()) {
                    // capturing and the foreground notification are set before the capture starts.
                    // They stay set even when there is no StartLiveEntity.
                    CapturePushState.capturing = true;
                    startForegroundNotification();
                    StartLiveEntity startLiveEntity = CapturePushState.getInstance().getStartLiveEntity();
                    if (startLiveEntity != null) {
                        // Fills in the live entity's bitrate and frame size from the chosen
                        // definition. A null result leaves the entity's old values in place.
                        int[] sizes = ScreenSizeCalculator.getEncodeParams(CapturePushState.getInstance().getDefinition());
                        if (sizes != null) {
                            startLiveEntity.bitrate = sizes[3] / 1024;
                            // Example: with sizes of {1280, 720, x, 1024000}, bitrate becomes
                            // 1000. Landscape gives fw 1280 and fh 720; portrait swaps them to fw
                            // 720 and fh 1280.
                            if (orientation == 1) {
                                startLiveEntity.fh = sizes[1];
                                startLiveEntity.fw = sizes[0];
                            } else {
                                startLiveEntity.fh = sizes[0];
                                startLiveEntity.fw = sizes[1];
                            }
                        }
                        // The live itself goes on air through the push screen's presenter (a4/live/start,
                        // with these sizes); here the capture starts and the floating controls open.
                        recorder.start();
                        openBigWindow();
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait: refresh the small icon and reset the camera window. Landscape,
                    // below: snap the small window and restore the control window.
                    if (CaptureWindowManager.smallWindow != null) {
                        CaptureWindowManager.smallWindow.refreshIcon();
                    }
                    if (CaptureWindowManager.cameraWindow != null) {
                        CaptureWindowManager.cameraWindow.resetPosition();
                    }
                } else {
                    if (CaptureWindowManager.smallWindow != null) {
                        CaptureWindowManager.smallWindow.snapWindow(true);
                    }
                    if (CaptureWindowManager.controlWindow != null) {
                        CaptureWindowManager.controlWindow.restorePosition();
                    }
                }
            }
        }

        /**
         * Outside live mode this goes through stopPcServer. In live mode it drops the foreground
         * state, closes the stream opened by startLive when a path was stored, then stops the
         * recorder.
         */
        @Override
        public void stopRecording() {
            if (!CapturePushState.isLiveMode()) {
                stopPcServer();
            } else {
                LogUtil2.debug("---------onStopRecord------");
                // Removing the notification is paired with clearing foregroundStarted, so the next
                // startForegroundNotification posts it again.
                stopForeground(true);
                foregroundStarted = false;
                if (recorder != null) {
                    // filePath is the path that startLive received; it is empty or null if
                    // startLive was never called.
                    if (!TextUtils.isEmpty(filePath)) {
                        recorder.closeStream(filePath);
                    }
                    recorder.stop();

                    // The live is ended on the server by the push screen's presenter (a4/live/close).
                }
            }

        }


        /**
         * The path for the mode that is not live. If the recorder is idle, it sets capturing, goes
         * to the foreground, starts pcServer and then the recorder, and opens the control window.
         * If already recording, it only refreshes the small icon.
         */
        public void startPcServer() {

            LogUtil2.debug(">>>startPcServer---CaputreWindowManager.isRecord:" + recorder.isRecording());
            if (!recorder.isRecording()) {
                CapturePushState.capturing = true;
                startForegroundNotification();
                // pcServer starts before the recorder begins producing frames.
                pcServer.start();
                recorder.start();
                openBigWindow();
            } else {
                if (CaptureWindowManager.smallWindow != null) {
                    CaptureWindowManager.smallWindow.refreshIcon();
                }
            }
        }

        /**
         * Stops everything the matching startPcServer started, tells the client the living has
         * ended with a code of 0, an empty message and an empty room info, then clears capturing.
         */
        public void stopPcServer() {
            LogUtil2.debug("---------stopPcServer------");
            stopForeground(true);
            foregroundStarted = false;
            if (pcServer != null) {
                pcServer.stop();
            }
            if (recorder != null) {
                recorder.stop();
            }
            if (callback != null) {
                callback.showLivingEnd(0, "", new LivingRoomInfo());
            }
            // capturing is cleared last, so onLiveEnd still treats the session as active while the
            // steps above run.
            CapturePushState.capturing = false;
        }

        /**
         * Opens the same window set as showBigWindow: the control window, plus the message window
         * in live mode.
         */
        public void openBigWindow() {
            showBigWindow();
        }

        /**
         * Stores the mic state in CapturePushState too, so the small window's refreshed icon can
         * show it. Nothing happens when there is no recorder.
         */
        @Override
        public void setAudioEnabled(boolean enable) {
            if (recorder != null) {
                recorder.setMicEnabled(enable);
                CapturePushState.getInstance().setMicEnabled(enable);
                if (CaptureWindowManager.smallWindow != null) {
                    CaptureWindowManager.smallWindow.refreshIcon();
                }
            }
        }

        /**
         * Keeps the path for stopRecording, then prepares and opens the recorder's stream. It
         * returns false only when there is no recorder.
         */
        @Override
        public boolean startLive(String recordId, String path, String startId) {
            filePath = path;
            if (recorder != null) {
                // prepareStream is called before openStream on every start.
                recorder.prepareStream();
                recorder.openStream(recordId, path, startId);
                return true;
            }

            return false;
        }

        /**
         * The presenter's stream is reset on the calling thread. Closing the recorder's stream for
         * this url, and clearing the linked stream id, happen later on the main thread.
         */
        @Override
        public void setStreamUrl(final String url) {
            if (pcServer != null) {
                pcServer.resetStream();
            }
            Observable.just(System.currentTimeMillis())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<Long>() {
                        @Override
                        public void onSafeNext(Long o) {
                            super.onSafeNext(o);
                            if (recorder != null) {
                                recorder.closeStream(url);
                                // With activeStreamId at 0, setVolume does nothing until
                                // onUserJoined sets a new id.
                                activeStreamId = 0;
                            }
                        }
                    });

        }

        /**
         * Privacy state is written to CapturePushState first, so the control window's buttons and
         * the small window's icon read the new value when they refresh.
         */
        @Override
        public void setPrivacyMode(boolean enabled) {
            CapturePushState.getInstance().setLocked(enabled);
            if (recorder != null) {
                recorder.setPrivacyMode(enabled);
            }
            if (CaptureWindowManager.controlWindow != null) {
                CaptureWindowManager.controlWindow.updateButtons();
            }
            if (CaptureWindowManager.smallWindow != null) {
                CaptureWindowManager.smallWindow.refreshIcon();
            }
        }

        /**
         * Applies only to the linked stream recorded by onUserJoined; calls are ignored while
         * there is no active stream.
         */
        @Override
        public void setVolume(float left, float right) {
            if (recorder != null && activeStreamId != 0) {
                recorder.setVolume(activeStreamId, left, right);
            }
        }
    }

    /**
     * Written by startLive and read by stopRecording to close the stream opened for that path.
     */
    private String filePath;
}
