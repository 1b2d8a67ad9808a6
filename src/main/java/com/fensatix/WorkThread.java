/*
 * Runs an RTC engine on a dedicated Looper thread and forwards media frames to listeners. Public
 * calls made from another thread pack their arguments into a Message for WorkerThreadHandler,
 * which calls the same method again on the worker thread, where the engine work runs. The engine
 * is built lazily by joinChannel or configEngine and destroyed by leaveChannel, reconfigure or
 * exit. joinChannel also creates the pre-processing object whose audio and video callbacks are
 * fanned out to every registered RtcRemoteAudioAndVideoCallback, and mLock guards that object
 * because pushExternalAudioData uses it from the caller's thread. Start the thread and wait for
 * waitForReady before any other call.
 */
package com.fensatix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.fensatix.agora.AudioVideoPreProcessing;

import io.agora.rtc.video.ThreadUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class WorkThread extends Thread implements AudioVideoPreProcessing.AgoraAudioVideoCallbackInterface {
    /**
     * Listener for raw media from the pre-processing hook; each buffer or frame is handed to every
     * registered listener on the thread that delivered it.
     */
    public interface RtcRemoteAudioAndVideoCallback {
        void onRemoteMixedAudioData(ByteBuffer audioBuffer);
        void onRemoteAudioData(ByteBuffer audioBuffer);
        void onCaptureVideoData(AudioVideoPreProcessing.I420Frame i420Frame);
        void onRemoteVideoData(int uid, AudioVideoPreProcessing.I420Frame i420Frame);
    }
    private static final String TAG = "WorkerThread";

    /**
     * Message codes; only their equality with the switch cases in WorkerThreadHandler matters.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010; // quit
    private static final int ACTION_WORKER_THREAD_RECONFIGURE = 0X1011; // reconfigure

    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;
    private static final int ACTION_WORKER_PREVIEW = 0X2014;
    private static final int ACTION_WORKER_SETUP_REMOTE_VIEW = 0X2015;
    private static final int ACTION_WORKER_PUT_EXTRA_VIDEO_FRAME = 0X2016;

    /**
     * Always replaced by the constructor argument before use.
     */
    private int rtcEngineFactoryType = 2;

    private final Context mContext;
    private final String appId;
    private final String logFilePath;
    /**
     * Set by run() once the handler exists and cleared by leaveChannel, reconfigure and exit;
     * volatile so the polling in waitForReady sees the write made on the worker thread.
     */
    private volatile boolean mReady;

    private final MyEngineEventHandler mEngineEventHandler;

    private FensaTixRtcEngine mRtcEngine;

    private AudioVideoPreProcessing mAudioVideoPreProcessing;

    private WorkerThreadHandler mWorkerHandler;

    /**
     * Guards mAudioVideoPreProcessing, which is replaced on the worker thread but read by
     * pushExternalAudioData on callers' threads.
     */
    private Object mLock = new Object();

    /**
     * Used as a concurrent set: keys are the listeners and the value is unused.
     */
    private final ConcurrentHashMap<RtcRemoteAudioAndVideoCallback, Integer> mRtcRemoteAudioAndVideoCallbackList = new ConcurrentHashMap<>();

    public WorkThread(Context context, String appId, final int rtcEngineFactoryType, final String logFilePath) {

        mContext = context;

        this.appId = appId;

        this.rtcEngineFactoryType = rtcEngineFactoryType;

        this.logFilePath = logFilePath;

        mEngineEventHandler = new MyEngineEventHandler();

    }

    /**
     * Polls every 20 ms until run() sets mReady; an interrupt is logged and polling continues, so
     * this returns only once the loop is ready.
     */
    public final void waitForReady() {
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "wait for " + WorkThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        Log.d(TAG, "start to run");

        // Must come first: the no-argument Handler constructor binds to the current thread's
        // Looper, which has to exist.
        Looper.prepare();

        mWorkerHandler = new WorkerThreadHandler(this);

        // Published only after mWorkerHandler is assigned, so a caller released by waitForReady
        // sees a usable handler.
        mReady = true;

        // Blocks here dispatching messages until exit() quits the looper.
        Looper.loop();
    }

    public final void joinChannel(String token, String channelName, int uid) {
        // Off the worker thread the arguments are queued and the handler calls this method again
        // on the worker thread, taking the branch below; mWorkerHandler must already exist, so
        // waitForReady has to have returned.
        if (Thread.currentThread() != this) {
            Log.w(TAG, "joinChannel() - worker thread asynchronously " + channelName + " " + uid);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            // The handler reads token at index 0 and channelName at index 1; uid travels in arg1.
            envelop.obj = new String[]{token, channelName};
            envelop.arg1 = uid;
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        // Creates the engine on first use; a null result after a failed create skips the join.
        ensureRtcEngineReadyLock();
        if (mRtcEngine != null) {
            mRtcEngine.joinChannel(token, channelName, "FENSATIX-RTC", uid);
            // A new pre-processing object is registered for each join and swapped under mLock, so
            // pushExternalAudioData sees either null or a fully registered instance.
            synchronized (mLock) {
                mAudioVideoPreProcessing = new AudioVideoPreProcessing();
                mAudioVideoPreProcessing.setAgoraAudioVideoCallbackInterface(this);
                mAudioVideoPreProcessing.registerPreProcessing();
            }
            Log.d(TAG, "joinChannel " + channelName + " " + uid);
        }
    }

    public final void leaveChannel(String channelName) {
        if (Thread.currentThread() != this) {
            Log.w(TAG, "leaveChannel() - worker thread asynchronously " + channelName);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channelName;
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        // Besides leaving, this destroys the engine, so the next joinChannel or configEngine
        // builds a new one through ensureRtcEngineReadyLock, and settings from earlier
        // configEngine calls do not carry over.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            synchronized (mLock) {
                if (mAudioVideoPreProcessing != null) {
                    mAudioVideoPreProcessing.deregisterPreProcessing();
                    mAudioVideoPreProcessing.setAgoraAudioVideoCallbackInterface(null);
                    mAudioVideoPreProcessing = null;
                }
            }
            mReady = false;
            mRtcEngine.destroy();
            mRtcEngine = null;
            if (mEngineEventHandler != null) {
                // Listeners are told only after the engine is already destroyed.
                mEngineEventHandler.onLeaveChannelCalled();
            }
            Log.d(TAG, "leaveChannel " + channelName);
        }
    }

    public final void configEngine(int config_index, int videoProfileIndex, boolean screenCapture, int config_resIndex) {
        if (Thread.currentThread() != this) {
            Log.w(TAG, "configEngine() - worker thread asynchronously " + config_index + " " + videoProfileIndex);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            // Boxed as Integer, Integer, Boolean, Integer in this order; the handler casts them
            // back by position.
            envelop.obj = new Object[]{config_index, videoProfileIndex, screenCapture, config_resIndex} ;
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        ensureRtcEngineReadyLock();
        if (mRtcEngine != null) {
            // Both branches pass screenCapture itself as the second argument.
            if (screenCapture) {
                mRtcEngine.setVideoProfile(videoProfileIndex, true);
            } else {
                mRtcEngine.setVideoProfile(videoProfileIndex, false);
            }

            // Unlike the setup in ensureRtcEngineReadyLock, these settings are applied on every
            // configEngine call, not just when the engine is created.
            mRtcEngine.setExternalVideoSource(true, true, true);
            mRtcEngine.setClientRole(config_index, "");
            mRtcEngine.setMixedAudioFrameParameters(config_resIndex, 1024);
            Log.d(TAG, "configEngine " + config_index + " " + videoProfileIndex);
        }
    }

    public final void preview(boolean start, SurfaceView surfaceView, int uid) {
        if (Thread.currentThread() != this) {
            // The mask logs uid as unsigned, so a uid of -1 prints as 4294967295.
            Log.w(TAG, "preview() - worker thread asynchronously " + start + " " + surfaceView + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_PREVIEW;
            envelop.obj = new Object[]{start, surfaceView, uid};
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        // With no engine the call does nothing; preview never creates one itself.
        if (mRtcEngine != null) {
            if (start) {
                mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, 1, uid));
                mRtcEngine.startPreview();
            } else {
                mRtcEngine.stopPreview();
            }
        }
    }

    /**
     * Reads the device's Android secure-settings ID; it touches neither the engine nor the thread.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the existing engine, or creates and sets it up once. It returns null after notifying
     * the handler when appId is empty or create throws or returns null (an engine type it does not
     * support), so callers check mRtcEngine for null.
     */
    private FensaTixRtcEngine ensureRtcEngineReadyLock() {
        if (mRtcEngine == null) {
            if (TextUtils.isEmpty(appId)) {
                if (mEngineEventHandler != null) {
                    mEngineEventHandler.onRtcEngineCreateFailed("appId is empty");
                }
                return null;
            }

            try {
                // Engine events go to the inner handler held by mEngineEventHandler.
                mRtcEngine = FensaTixRtcEngine.create(mContext, appId, rtcEngineFactoryType,mEngineEventHandler.mRtcEventHandler);
                if (mRtcEngine == null) {
                    // A null from create becomes an exception so both failure kinds share the
                    // catch below.
                    throw new Exception("unsupported rtc engine type " + rtcEngineFactoryType);
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                if (mEngineEventHandler != null) {
                    mEngineEventHandler.onRtcEngineCreateFailed("FensaTixRtcEngine create failed exception info: " + e.getMessage());
                }

                return null;
            }
            // This setup runs once per created engine and is not repeated for an existing one.
            mRtcEngine.setChannelProfile(1);
            mRtcEngine.enableVideo();
            mRtcEngine.enableAudio();
            mRtcEngine.setLogFile(logFilePath);
            mRtcEngine.enableDualStreamMode(false);
        }
        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public SurfaceView createRendererView(final Context context) {
        // Before run() has built the handler there is no thread to ask, so null is returned.
        if (mWorkerHandler == null) {
            return null;
        }
        // Runs the callable on the worker thread and blocks the caller until it returns; null
        // comes back when no engine exists there.
        return ThreadUtils.invokeUninterruptibly(mWorkerHandler, new Callable<SurfaceView>() {
            @Override
            public SurfaceView call() throws Exception {
                if (mRtcEngine == null) {
                    return null;
                }
                return mRtcEngine.createRendererView(context);
            }
        });
    }

    public void setupRemoteVideo(VideoCanvas videoCanvas) {
        // Unlike the methods above, this also checks the handler: before run() has built it the
        // call takes the direct path on the caller's thread, where a null engine makes it a no-op.
        if (Thread.currentThread() != this && mWorkerHandler != null) {
            Log.w(TAG, "ACTION_WORKER_SETUP_REMOTE_VIEW asynchronously");
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_SETUP_REMOTE_VIEW;
            envelop.obj = new Object[]{videoCanvas};
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(videoCanvas);
        }
    }

    public void pushExternalVideoFrameSync(VideoFrame videoFrame) {
        // Off the worker thread the frame is queued instead of pushed at once, so frames reach the
        // engine in posting order.
        if (Thread.currentThread() != this && mWorkerHandler != null) {
            Log.w(TAG, "ACTION_WORKER_PUT_EXTRA_VIDEO_FRAME asynchronously");
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_PUT_EXTRA_VIDEO_FRAME;
            envelop.obj = new Object[]{videoFrame};
            mWorkerHandler.sendMessage(envelop);
            return;
        }

        if (mRtcEngine != null) {
            mRtcEngine.pushExternalVideoFrame(videoFrame);
        }
    }

    public final void exit() {
        // From another thread this only posts the quit request and returns; deInitWorkerThread
        // joins the thread to wait for the work below.
        if (Thread.currentThread() != this && mWorkerHandler != null) {
            Log.w(TAG, "exit() - exit app thread asynchronously");
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }
        // Pre-processing is deregistered before the engine is destroyed, under mLock as in
        // leaveChannel.
        synchronized (mLock) {
            if (mAudioVideoPreProcessing != null) {
                mAudioVideoPreProcessing.deregisterPreProcessing();
                mAudioVideoPreProcessing.setAgoraAudioVideoCallbackInterface(null);
                mAudioVideoPreProcessing = null;
            }
        }
        mReady = false;
        Log.d(TAG, "exit() > start");
        // quit() makes loop() return once this message has been handled and drops messages still
        // queued, so the cleanup below still runs on the worker thread.
        Looper.myLooper().quit();

        if (mWorkerHandler != null) {
            // Cuts the handler's link back to this thread so any message dispatched afterwards is
            // logged and ignored.
            mWorkerHandler.release();
        }

        if (mRtcEngine != null) {
            mRtcEngine.destroy();
            mRtcEngine = null;
        }

        Log.d(TAG, "exit() > end");
    }

    /**
     * Tears down pre-processing and the engine like leaveChannel but without leaving the channel
     * or notifying listeners, and keeps the loop running so a later joinChannel or configEngine
     * can build a new engine; it does nothing when no engine exists.
     */
    public final void reconfigure() {
        if (Thread.currentThread() != this && mWorkerHandler != null) {
            Log.w(TAG, "exit() - exit app thread asynchronously");
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_RECONFIGURE);
            return;
        }
        if (mRtcEngine != null) {
            synchronized (mLock) {
                if (mAudioVideoPreProcessing != null) {
                    mAudioVideoPreProcessing.deregisterPreProcessing();
                    mAudioVideoPreProcessing.setAgoraAudioVideoCallbackInterface(null);
                    mAudioVideoPreProcessing = null;
                }
            }
            mReady = false;
            Log.d(TAG, "exit() > start");

            if (mRtcEngine != null) {
                mRtcEngine.destroy();
                mRtcEngine = null;
            }

            Log.d(TAG, "exit() > end");
        }

    }

    public void addEventHandler(FENSATIXEventHandler eventHandler) {
        mEngineEventHandler.addEventHandler(eventHandler);
    }

    public void removeEventHandler(FENSATIXEventHandler eventHandler) {
        mEngineEventHandler.removeEventHandler(eventHandler);
    }

    /**
     * Static with an explicit reference so release() can detach it; each case unpacks msg.obj in
     * the layout its sender built and calls the public method, which now takes its worker-thread
     * branch.
     */
    private static final class WorkerThreadHandler extends Handler {

        private WorkThread mWorkerThread;

        WorkerThreadHandler(WorkThread workerThread) {
            this.mWorkerThread = workerThread;
        }

        public void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release() the worker has shut down, so late messages are dropped.
            if (mWorkerThread == null) {
                Log.w(TAG, "handler is already released! " + msg.what);
                return;
            }
            switch (msg.what) {

                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;

                case ACTION_WORKER_THREAD_RECONFIGURE:
                    mWorkerThread.reconfigure();
                    break;

                case ACTION_WORKER_JOIN_CHANNEL: {
                    String[] params = (String[]) msg.obj;
                    mWorkerThread.joinChannel(params[0], params[1], msg.arg1);
                }
                break;

                case ACTION_WORKER_LEAVE_CHANNEL: {
                    String channel = (String) msg.obj;
                    mWorkerThread.leaveChannel(channel);
                }
                break;

                case ACTION_WORKER_CONFIG_ENGINE: {
                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.configEngine((Integer) data[0], (Integer) data[1],
                            (Boolean) data[2], (Integer)data[3]);
                }
                break;

                case ACTION_WORKER_PREVIEW: {
                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.preview((Boolean) data[0], (SurfaceView) data[1], (Integer) data[2]);
                }
                break;

                case ACTION_WORKER_SETUP_REMOTE_VIEW: {
                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.setupRemoteVideo((VideoCanvas) data[0]);
                }
                break;

                case ACTION_WORKER_PUT_EXTRA_VIDEO_FRAME: {
                    Object[] data = (Object[]) msg.obj;
                    mWorkerThread.pushExternalVideoFrameSync((VideoFrame) data[0]);
                }
                break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onMixedAudioData(ByteBuffer audioBuffer) {
        // Iterating ConcurrentHashMap keys never throws ConcurrentModificationException, so
        // listeners may be added or removed during dispatch; the same buffer object goes to each
        // listener in turn.
        for (RtcRemoteAudioAndVideoCallback callback : mRtcRemoteAudioAndVideoCallbackList.keySet()) {
            callback.onRemoteMixedAudioData(audioBuffer);
        }
    }

    @Override
    public void onRemoteAudioData(ByteBuffer audioBuffer) {
        for (RtcRemoteAudioAndVideoCallback callback : mRtcRemoteAudioAndVideoCallbackList.keySet()) {
            callback.onRemoteAudioData(audioBuffer);
        }
    }

    @Override
    public void onCaptureVideoData(AudioVideoPreProcessing.I420Frame i420Frame) {
        for (RtcRemoteAudioAndVideoCallback callback : mRtcRemoteAudioAndVideoCallbackList.keySet()) {
            callback.onCaptureVideoData(i420Frame);
        }
    }

    @Override
    public void onRemoteRenderVideoData(int uId, AudioVideoPreProcessing.I420Frame i420Frame) {
        for (RtcRemoteAudioAndVideoCallback callback : mRtcRemoteAudioAndVideoCallbackList.keySet()) {
            callback.onRemoteVideoData(uId, i420Frame);
        }
    }

    public void addRemoteAudioAndVideoCallback(RtcRemoteAudioAndVideoCallback callback) {
        // Adding the same listener twice keeps a single entry, so it still gets each frame once.
        mRtcRemoteAudioAndVideoCallbackList.putIfAbsent(callback, 0);
    }

    public void removeRemoteAudioAndVideoCallback(RtcRemoteAudioAndVideoCallback callback) {
        // Removing a listener that was never added is a no-op.
        mRtcRemoteAudioAndVideoCallbackList.remove(callback);
    }


    /**
     * Holds mLock so the pre-processing object cannot be deregistered or cleared mid-push; outside
     * a joined channel the data is dropped.
     */
    public void pushExternalAudioData(byte[] data, int streamId, int channelCount, int sampleBits) {
        synchronized (mLock) {
            if (mAudioVideoPreProcessing != null) {
                mAudioVideoPreProcessing.pushExternalAudioData(data, streamId, channelCount, sampleBits);
            }
        }
    }
}
