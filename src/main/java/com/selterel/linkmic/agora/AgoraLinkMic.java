/*
 * Wraps the Agora RTC engine for co-hosting: engine commands run on this object's own looper
 * thread, and engine events are handed to the callback on the main thread. Each public command
 * checks whether it is already on that thread; if not, it packs its arguments into a Message with
 * a numeric code, and MessageHandler replays the same method there, where the direct branch runs.
 * The thread must be started before initEngine, which blocks on a latch until the worker handler
 * exists; the other commands use that handler without waiting. Video is fed externally through
 * pushTextureFrame, rendered in SurfaceViews created on the main thread, and composited side by
 * side for publishing.
 */
package com.selterel.linkmic.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.selterel.linkmic.base.LinkMicBase;
import com.selterel.linkmic.agora.model.AgoraEventCallback;
import com.selterel.linkmic.agora.model.EngineConfig;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.PublisherConfiguration;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLContext;

/**
 * 声网连麦
 * 引擎操作在本线程的looper中执行，声网的回调通过主线程handler转发给callback
 */

public class AgoraLinkMic extends LinkMicBase implements Runnable {

    private final static String TAG = AgoraLinkMic.class.getSimpleName();

    private Context context;
    /**
     * Volatile, so pushTextureFrame, which runs on whatever thread supplies frames and is never
     * forwarded, sees the engine that the worker creates in initEngine and clears in release.
     */
    private volatile RtcEngine rtcEngine;
    /**
     * Internal engine implementation read by reflection in initEngine; only used for the extended
     * video profile call in joinChannel.
     */
    private RtcEngineImpl engineImpl;
    private Handler workerHandler;
    /**
     * Released once by run() after workerHandler is assigned.
     */
    private final CountDownLatch workerReady = new CountDownLatch(1);
    /**
     * A single frame object reused for every pushed frame; each pushTextureFrame call overwrites
     * its fields.
     */
    private AgoraVideoFrame videoFrame = new AgoraVideoFrame();
    /**
     * Accumulates one window per updateLayout call; guarded by this object's monitor and set to
     * null when the channel is left.
     */
    private VideoCompositingLayout.Builder layoutBuilder;
    /**
     * Tracked uids: the local uid added on join and remote uids added by onUserJoined, removed one
     * at a time by removeVideo and cleared on leave.
     */
    private ArrayList<Integer> joinedUids = new ArrayList<>();
    private String channelName;
    private int localUid;
    /**
     * Number of consecutive local stats reports whose sent bitrate was zero.
     */
    private int lowBitrateCount;

    /**
     * Only stores the context; the thread must be started so run() sets up the worker before
     * initEngine is called.
     */
    public AgoraLinkMic(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        super.run();

        Looper.prepare();

        // Created after Looper.prepare, so the handler is bound to this thread's looper and every
        // forwarded message is handled here.
        workerHandler = new MessageHandler(this);
        workerReady.countDown();

        // Blocks until release quits the looper on this thread.
        Looper.loop();

    }

    /**
     * Posts SDK events and view creation to the UI thread; release sets it to null, after which
     * every post in this class is skipped.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());  //主线程handler

    @Override
    public void initEngine(EngineConfig config) {

        // The base method runs on the caller, again on the worker when the call is forwarded, and
        // in both cases before the null check.
        super.initEngine(config);

        if (config == null) {
            eventHandler.onError(-1);
            return;
        }

        if (Thread.currentThread() != this) {
            try {
                // Only initEngine waits for the worker, so it must be the first forwarded call;
                // the other methods send to workerHandler without this wait.
                workerReady.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports error -1 instead of sending the message.
                Thread.currentThread().interrupt();
                eventHandler.onError(-1);
                return;
            }
            Message message = new Message();
            message.what = 4112;
            message.obj = config;
            workerHandler.sendMessage(message);
        } else {
            try {
                rtcEngine = RtcEngine.create(this.context, "YOUR_AGORA_APP_ID", eventHandler);
                // 通过反射取得内部实现，用于设置自定义视频参数
                Field field = RtcEngine.class.getDeclaredField("mInstance");
                field.setAccessible(true);
                engineImpl = (RtcEngineImpl) field.get(rtcEngine);
            } catch (Exception e) {
                // Any failure in creation or in the reflection leaves the engine unconfigured and
                // reports error -1 to the callback through the main thread.
                e.printStackTrace();
                Log.e(TAG, "create RtcEngine error, please sdk");
                eventHandler.onError(-1);
                return;
            }

            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.enableVideo();
            // The SDK log file is set only when a cache path is given.
            if (!TextUtils.isEmpty(config.getCacheFilePath())) {
                rtcEngine.setLogFile(config.getCacheFilePath());
            }
            rtcEngine.enableDualStreamMode(true);
            rtcEngine.setVideoProfile(config.getVideoProfile(), config.isSwapWidthAndHeight());
            // Frames come from pushTextureFrame rather than the camera; the flags enable the
            // external source, texture input and push mode.
            rtcEngine.setExternalVideoSource(true, true, true);
            // Joins as a broadcaster so the local stream is published.
            rtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, "");
        }
    }

    @Override
    public void joinChannel(String token, String channelName, int uid) {

        super.joinChannel(token, channelName, uid);

        // Stored before forwarding and stored again when the worker replays the call.
        this.localUid = uid;
        this.channelName = channelName;

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8208;
            // The uid travels as a string and is parsed back with Integer.parseInt in
            // MessageHandler.
            message.obj = new String[]{token, channelName, String.valueOf(uid)};
            workerHandler.sendMessage(message);
        } else {
            // Only posts view creation to the main thread, so the local SurfaceView is attached
            // some time after this method returns.
            setupVideo(uid, true);
            if (config.isEnablePush()) {
                configPublisher();
            }
            if (rtcEngine != null) {
                joinedUids.add(uid);
                if(engineImpl != null)
                engineImpl.setVideoProfileEx(540, 960, 15, 1500);
                // The local uid always gets the left half of the composited canvas.
                updateLayout(true,uid);
                // The string is passed as the SDK's optional info argument.
                rtcEngine.joinChannel(token, channelName, "FENSATIX-RTC", uid);
            }
        }
    }

    /**
     * 输出外部数据
     * @param textureID
     * @param stride
     * @param height
     * @param eglContext11
     * @param eglContext14
     * @param mtx
     * @param rotation
     * @param fmt
     */
    public void pushTextureFrame(int textureID,
                  int stride,
                  int height,
                  EGLContext eglContext11,
                  android.opengl.EGLContext eglContext14,
                  float[] mtx,
                  int rotation,
                  int fmt) {
        // Reads the volatile field once, so a concurrent release cannot null it between the check
        // and the push.
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            // fmt 0 selects an OES external texture; any other value is treated as a plain 2D
            // texture.
            if (fmt == 0) {
                videoFrame.format = AgoraVideoFrame.FORMAT_TEXTURE_OES;
            } else {
                videoFrame.format = AgoraVideoFrame.FORMAT_TEXTURE_2D;
            }
            videoFrame.syncMode = true;
            videoFrame.textureID = textureID;
            videoFrame.eglContext14 = eglContext14;
            videoFrame.eglContext11 = eglContext11;
            videoFrame.height = height;
            videoFrame.stride = stride;
            videoFrame.transform = mtx;
            videoFrame.rotation = rotation;
            // The timestamp is wall-clock milliseconds taken at push time, not when the texture
            // was rendered.
            videoFrame.timeStamp = System.currentTimeMillis();
            engine.pushExternalVideoFrame(videoFrame);
        }
    }

    @Override
    public void muteAudio(int uid, boolean mute) {
        super.muteAudio(uid, mute);

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8210;
            message.arg1 = uid;
            // Inverted encoding: arg2 is 0 for mute and 1 for unmute, and MessageHandler decodes
            // arg2 == 0 as mute.
            message.arg2 = mute ? 0 : 1;
            workerHandler.sendMessage(message);
        } else {
            if (rtcEngine != null) {
                // The local uid mutes the outgoing stream; any other uid mutes only what this
                // client receives from that user.
                if (uid == localUid) {
                    rtcEngine.muteLocalAudioStream(mute);
                } else {
                    rtcEngine.muteRemoteAudioStream(uid, mute);
                }
            }
        }
    }

    @Override
    public void switchCamera() {

        super.switchCamera();

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8211;
            workerHandler.sendMessage(message);
        } else {
            if (rtcEngine != null) {
                rtcEngine.switchCamera();
            }
        }
    }

    @Override
    public void setTorchOn(boolean state) {

        super.setTorchOn(state);

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8212;
            // Same encoding as muteAudio: 0 means on, 1 means off.
            message.arg1 = state ? 0 : 1;
            workerHandler.sendMessage(message);
        } else {
            if (rtcEngine != null) {
                // On devices without torch support the request is ignored with no error.
                if (rtcEngine.isCameraTorchSupported()) {
                    rtcEngine.setCameraTorchOn(state);
                }
            }
        }
    }

    @Override
    public void leaveChannel(String channelName) {

        super.leaveChannel(channelName);

        // Runs on whatever thread calls, so a forwarded call detaches the local view twice: here
        // and when the worker replays it.
        if (rtcEngine != null) {
            rtcEngine.setupLocalVideo(null);
        }

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8209;
            message.obj = channelName;
            workerHandler.sendMessage(message);
        } else {
            // Leaves only when the name matches the channel stored by joinChannel; a different or
            // empty name, or no prior join, does nothing beyond the detach above.
            if (rtcEngine != null && !TextUtils.isEmpty(this.channelName) && this.channelName.equals(channelName)) {
                rtcEngine.leaveChannel();
                // Same monitor as the synchronized updateLayout, so no layout update runs while
                // the builder is dropped; the next join starts a fresh canvas.
                synchronized (this) {
                    if (layoutBuilder != null) {
                        layoutBuilder = null;
                    }
                }
                this.channelName = "";
                this.localUid = 0;
                joinedUids.clear();
            }
        }
    }

    @Override
    public void release() {

        super.release();

        // Runs on the caller: once mainHandler is null, pending posts are dropped and later SDK
        // events and view setups are skipped.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 8213;
            workerHandler.sendMessage(message);
        } else {
            if (rtcEngine != null) {
                if (context != null) {
                    // RtcEngine.destroy is static and releases the SDK's engine instance; it is
                    // skipped when context is null, but the fields are cleared either way.
                    RtcEngine.destroy();
                }
                rtcEngine = null;
                engineImpl = null;
            }
            // Ends Looper.loop in run, so the worker thread finishes and later forwarded messages
            // are no longer handled.
            Looper.myLooper().quit();
        }
    }

    /**
     * Reads size, frame rate, bitrate and both URLs from config; getVideoSize supplies width at
     * index 0 and height at index 1.
     */
    private void configPublisher() {
        PublisherConfiguration configuration = new PublisherConfiguration.Builder()
                .owner(true)
                .size(config.getVideoSize()[0], config.getVideoSize()[1])
                .frameRate(config.getFrameRate())
                .bitRate(config.getBiteRate())
                .defaultLayout(1)
                .streamLifeCycle(2)
                .rawStreamUrl(config.getRawStreamUrl())
                .publishUrl(config.getPublisherUrl())
                .build();

        if (rtcEngine != null) {
            rtcEngine.configPublisher(configuration);
        }
    }

    /**
     * SDK callbacks arrive off the main thread; each forwarded event is re-posted to it and checks
     * callback at delivery time, which must then be an AgoraEventCallback for the cast. This class
     * also calls onError itself with -1 for its own failures.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(final int err) {
            super.onError(err);

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((AgoraEventCallback) callback).onError(err);
                        }
                    }
                });
            }

        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((AgoraEventCallback) callback).onJoinChannelSuccess(channel, uid, elapsed);
                        }
                    }
                });
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

        }

        @Override
        public void onWarning(int warn) {

        }

        @Override
        public void onLastmileQuality(int quality) {

        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((AgoraEventCallback) callback).onConnectionLost();
                        }
                    }
                });
            }
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {

            // Recorded on the SDK thread before posting, without duplicates, so removeVideo can
            // find the uid later.
            if (!joinedUids.contains(uid)) {
                joinedUids.add(uid);
            }

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // An event for the local uid still reaches the callback but creates no
                            // view or layout window.
                            if (uid != localUid) {
                                // setupVideo posts again, so the remote view is created in a later
                                // main-loop turn, after onUserJoined has been delivered.
                                setupVideo(uid, false);
                                // Every remote uid gets the same right-half window; with two
                                // remotes both windows cover x from 0.5 to 1.0.
                                updateLayout(false, uid);
                            }
                            ((AgoraEventCallback) callback).onUserJoined(uid, elapsed);
                        }
                    }
                });
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            removeVideo(uid);
                            ((AgoraEventCallback) callback).onUserOffline(uid, reason);
                        }
                    }
                });
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {

            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((AgoraEventCallback) callback).onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                        }
                    }
                });
            }
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            super.onLocalVideoStats(stats);

            // 连续10次发送码率为0视为出错
            if (stats != null) {
                // Example: ten reports in a row with sentBitrate 0 bring the count to 10 and raise
                // error -1; the count is not reset there, so each further zero report raises it
                // again until a nonzero report resets it to 0.
                if (stats.sentBitrate == 0) {
                    lowBitrateCount++;
                } else {
                    lowBitrateCount = 0;
                }
                if (lowBitrateCount >= 10 && eventHandler != null) {
                    eventHandler.onError(-1);
                }
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
        }

    };

    /**
     * 显示渲染控件
     */
    private void setupVideo(final int uid,final boolean isLocal) {

        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SurfaceView view = RtcEngine.CreateRendererView(context.getApplicationContext());
                    // Tagged with the uid so the receiver of onLocalViewCreated or
                    // onRemoteViewCreated can read which user the view shows.
                    view.setTag(uid);
                    view.setZOrderOnTop(true);
                    view.setZOrderMediaOverlay(true);
                    // If the engine is gone when this runs, the view is created but neither
                    // attached nor passed to the callback.
                    if (rtcEngine != null) {
                        if (isLocal) {
                            // Sets localUid again, now on the main thread.
                            localUid = uid;
                            rtcEngine.setupLocalVideo(new VideoCanvas(view, config.getLocalRenderMode(), uid));
                            if (callback != null) {
                                callback.onLocalViewCreated(view);
                            }
                        } else {
                            rtcEngine.setupRemoteVideo(new VideoCanvas(view, config.getRemoteRenderMode(), uid));
                            if (callback != null) {
                                callback.onRemoteViewCreated(view);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 移除渲染控件
     *
     * @param uid
     */
    private void removeVideo(int uid) {
        // Acts only when more than one uid is tracked, so the last uid in the list is never
        // detached or removed; with only the local uid left, an offline event changes nothing.
        // Only the first match is removed.
        if (rtcEngine != null) {
            if (joinedUids != null && joinedUids.size() > 1) {
                Iterator<Integer> iterator = joinedUids.iterator();
                while (iterator.hasNext()) {
                    Integer id = iterator.next();
                    // Comparing Integer with int unboxes, so this compares values.
                    if (id == uid) {
                        if (id == localUid) {
                            rtcEngine.setupLocalVideo(null);
                        } else {
                            rtcEngine.setupRemoteVideo(null);
                        }
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 布局
     *
     * @param isLocal
     * @param uid
     */
    private synchronized void updateLayout(boolean isLocal, int uid) {
        // Each call builds one region half the width and the full height: local at x 0, remote at
        // x 0.5, hidden render mode, opaque, z-order 0.
        VideoCompositingLayout.Region region = new VideoCompositingLayout.Region();
        double paddingLeft = 0.5;
        if (isLocal) {
            paddingLeft = 0;
        }
        region.uid(uid).position(paddingLeft, 0).size(0.5, 1).zOrder(0).alpha(1.0).renderMode(io.agora.rtc.Constants.RENDER_MODE_HIDDEN);
        // The canvas is created on the first call after construction or after leaveChannel, sized
        // from config width and height with a black background.
        if (layoutBuilder == null) {
            layoutBuilder = new VideoCompositingLayout.Builder();
            layoutBuilder.setCanvas(config.getVideoSize()[0], config.getVideoSize()[1], "#000000");
        }
        layoutBuilder.addWindow(region);
        if (rtcEngine != null) {
            // Sends the whole accumulated layout each time, not just the new window.
            rtcEngine.setVideoCompositingLayout(layoutBuilder.create());
        }
    }

    /**
     * Bound to the worker looper created in run; each case replays the public method on owner,
     * which now runs on the worker thread and takes its direct branch.
     */
    private class MessageHandler extends Handler {

        private AgoraLinkMic owner;

        private MessageHandler(AgoraLinkMic owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message message) {

            if (owner != null) {
                // Codes must match the senders: 4112 init, 8208 join, 8209 leave, 8210 mute, 8211
                // camera, 8212 torch, 8213 release.
                switch (message.what) {
                    case 4112:
                        EngineConfig config = (EngineConfig) message.obj;
                        owner.initEngine(config);
                        break;

                    case 8208: {
                        String[] args = (String[]) message.obj;
                        owner.joinChannel(args[0], args[1], Integer.parseInt(args[2]));
                        break;
                    }

                    case 8210: {
                        // arg2 0 means mute, matching the encoding in muteAudio.
                        owner.muteAudio(message.arg1, message.arg2 == 0);
                        break;
                    }

                    case 8211: {
                        owner.switchCamera();
                        break;
                    }

                    case 8212: {
                        // arg1 0 means torch on, matching setTorchOn.
                        owner.setTorchOn(message.arg1 == 0);
                        break;
                    }

                    case 8209: {
                        String channelName = (String) message.obj;
                        owner.leaveChannel(channelName);
                        break;
                    }

                    case 8213: {
                        // On the worker, release destroys the engine and quits this looper, so no
                        // message after it is handled.
                        owner.release();
                        break;
                    }
                }
            }

        }

    }
}
