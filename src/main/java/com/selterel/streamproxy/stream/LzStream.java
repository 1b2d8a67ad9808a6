/*
 * Wraps one streamer engine behind a single control object and routes the engine's callbacks to
 * the UI handler, the weak-network guard, the reconnect controller and a queue of stage configs.
 * setup supplies the controllers, and initStream builds and initialises the engine from a
 * StreamSource; preview and streaming calls come after that. Lifecycle methods catch any
 * exception, write its text into the shared streamStatus and report it as StreamState.EXCEPTION
 * through streamCallback, which forwards it to eventHandler. configureStream, isCapable,
 * setCameraParams and getPreviewView use the engine without a guard and need initStream first.
 */
package com.selterel.streamproxy.stream;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.streamer.StreamCallback2;
import com.selterel.streamproxy.streamer.StreamerEngine;
import com.selterel.streamproxy.StreamComponentProvider;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StagesConfig;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.stream.resource.ResourceReleaser;
import com.selterel.streamproxy.stream.bitrate.BitrateController;
import com.selterel.streamproxy.stream.reconnect.ReconnectController;
import com.selterel.streamproxy.stream.weaknetwork.WeakNetworkGuard;
import com.selterel.streamproxy.widget.LzStreamView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

public class LzStream implements StreamControl, ReconnectController.ReconnectCallback {

    private static final String TAG = LzStream.class.getSimpleName();

    /**
     * Kept here so that setListener and initStream can hand it to the engine; it reaches the
     * engine whether it is set before or after initStream.
     */
    private StreamCallback listener;
    private StreamerEngine streamer;

    private ReconnectController reconnectController;  // 重连控制
    private BitrateController bitrateController;      // 码率控制
    private WeakNetworkGuard weakNetworkGuard;        // 弱网控制
    private ResourceReleaser resourceReleaser;
    private Context context;
    private StreamEventHandler eventHandler;
    /**
     * One status object is reused for every exception and reconnect report and is also given to
     * the engine in init; each caught failure overwrites its mDes.
     */
    private StreamSourceCallback streamStatus;
    /**
     * Stage configs are consumed from the front by isStagesEmpty; initStream recreates this list
     * empty and destroy clears it.
     */
    private List<StagesConfig> stages;
    private StreamSource streamSource;

    private StreamCallback2 streamCallback = new StreamCallback2() {

        @Override
        public boolean isStagesEmpty() {
            // hasStateCallback is true exactly when no stage is queued. Otherwise the first stage
            // is tried, and it is removed only if applyStage returns true, so a rejected stage is
            // tried again on the next call. Example: with [A, B] queued, the first call applies
            // and removes A and returns false, the second does the same for B and also returns
            // false, and only the third returns true.
            boolean hasStateCallback = true;
            if (stages != null && stages.size() > 0) {
                hasStateCallback = false;
            }
            if (!hasStateCallback) {
                if (streamer != null) {
                    if (streamer.applyStage(stages.get(0))) {
                        stages.remove(0);
                    }
                }
            }
            return hasStateCallback;
        }

        // Every state except a suppressed weak-network warning goes to the UI first; only then
        // does RECONNECT start reconnect handling.
        @Override
        public void onStreamState(StreamState state, StreamSourceCallback streamStatus) {
            // 弱网提示且弱网控制器正在处理时，不给界面返回弱网提示
            if (!(state == StreamState.WEAK_NETWORK_WARNING
                    && weakNetworkGuard != null
                    && weakNetworkGuard.isHandling())) {

                // 视频流事件处理
                if (eventHandler != null) {
                    eventHandler.onStreamState(state, streamStatus);
                }
            }

            // 重连处理，由重连控制器开始处理
            if (state == StreamState.RECONNECT) {
                // A non-null reconnectController means setup ran, and setup also assigns
                // resourceReleaser; that releaser's isEnabled decides whether any reconnect
                // starts. When shouldReconnect holds, the engine is unpaused before the controller
                // begins.
                if (reconnectController != null && resourceReleaser.isEnabled()) {
                    if (shouldReconnect()) {
                        LzStream.this.setPaused(false);
                    }
                    // LzStream fills both object arguments; the outcome later comes back through
                    // onReconnectState.
                    reconnectController.startReconnect(context, LzStream.this, LzStream.this);
                }
            }
        }

        // Each status report goes to the UI first, then to weakNetworkGuard with the current
        // shouldReconnect value and this callback.
        @Override
        public void onStreamStatus(StreamSourceCallback streamSourceCallback) {

            // 流状态回调处理
            if (eventHandler != null) {
                eventHandler.onStreamInfo(streamSourceCallback);
            }

            // 弱网-流状态检测处理
            if (weakNetworkGuard != null) {
                weakNetworkGuard.onStreamStatus(shouldReconnect(), streamSourceCallback, this);
            }

            // When dataDropCount is above 5 (6 qualifies, 5 does not), the same report object gets
            // a fixed message in mDes and is sent again as WARNING_REMINDER; without an
            // eventHandler nothing is sent.
            if(streamSourceCallback != null && streamSourceCallback.dataDropCount > 5) {
                if (eventHandler != null) {
                    streamSourceCallback.mDes = "\u60a8\u7684\u8bbe\u5907CPU\u4f7f\u7528\u7387\u8fc7\u9ad8,\u4e3a\u4fdd\u8bc1\u76f4\u64ad\u753b\u8d28,\u5df2\u6e05\u7406\u540e\u53f0\u5e94\u7528";
                    eventHandler.onStreamState(StreamState.WARNING_REMINDER,streamSourceCallback);
                }
            }
        }

        // The result is whatever eventHandler.onProcessTexture returns; with no handler the first
        // argument i is returned unchanged, so the initial 0 is never returned.
        @Override
        public int onDrawFrame(int i, int i1, int i2, EGLContext eglContext,android.opengl.EGLContext eglContext1, float[] floats, int i3, int i4) {
            int index = 0;
            if (eventHandler != null) {
                index = eventHandler.onProcessTexture(i,i1,i2,eglContext,eglContext1,floats,i3,i4);
            } else {
                index = i;
            }
            return index;
        }

    };

    /**
     * Only stores the context and prepares streamStatus with frameRate 30; no engine or
     * controllers exist until setup and initStream run.
     */
    public LzStream(Context context) {
        this.context = context;
        this.streamStatus = new StreamSourceCallback();
        this.streamStatus.frameRate = 30;
    }


    /**
     * 重连回调
     *
     * @param state 重连事件变更状态
     */
    @Override
    public void onReconnectState(StreamState state) {
        // Both outcomes carry the shared streamStatus, whose mDes may still hold text from an
        // earlier caught exception.
        if ((state == StreamState.RECONNECT_SUC || state == StreamState.RECONNECT_FAIL) && eventHandler != null) {
            eventHandler.onStreamState(state, streamStatus);
        }
    }

    /**
     * 设置流组件信息
     *
     * @param builder 流组件提供
     */
    public void setup(StreamComponents builder) throws RuntimeException {
        // 必须初始化流容器，这里初始化所需要管理的资源容器
        if (builder == null) {
            // Rejecting a null builder first means either all four controller fields are assigned
            // from it or none are.
            throw new RuntimeException("Stream must setup LzStreamProxy");
        }
        bitrateController = builder.createBitrateController();
        reconnectController = builder.createReconnectController();
        weakNetworkGuard = builder.createWeakNetworkGuard();
        // The releaser comes from createStreamReporter; onStreamState reads its isEnabled before
        // any reconnect.
        resourceReleaser = builder.createStreamReporter();
    }

    /**
     * 设置事件回调接口
     * 用于将事件分发到界面
     */
    public void setEventHandler(StreamEventHandler handler) {
        // The handler is read from the field on every event; re-registering streamCallback here
        // only matters once an engine exists.
        this.eventHandler = handler;
        if (streamer != null) {
            streamer.setStreamCallback(streamCallback);
        }
    }

    /**
     * 设置流事件回调
     */
    public void setListener(StreamCallback listener) {
        this.listener = listener;
        if (streamer != null) {
            streamer.setListener(this.listener);
        }
    }

    /**
     * 初始化预览配置信息
     */
    public void initStream(StreamSource source) throws RuntimeException {
        // Each call empties the stage queue and creates a new engine from the provider's factory
        // for the source's streamer type. Any failure, including a null source, is rethrown as a
        // RuntimeException that carries only the original exception's text.
        try {
            stages = new ArrayList<>();
            this.streamSource = source;
            streamer = StreamComponentProvider.getInstance().getStreamerFactory().createStreamer(context, source.getStreamerType());
            // The engine gets the same streamStatus instance that this class uses for its own
            // reports.
            streamer.init(streamSource, this.streamStatus);
            streamer.setStreamCallback(streamCallback);
            streamer.setListener(listener);
        } catch (Exception e) {
            throw new RuntimeException("initPreviewConfig fail:" + e.toString());
        }
    }

    /**
     * 是否允许运行在当前Activity
     */
    public boolean isActivityAllowed(Activity activity) {
        // Returns false for every activity; the argument is not read.
        return false;
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        // Before initStream the engine is null; the resulting exception is caught here and
        // reported as EXCEPTION, not thrown.
        try {
            streamer.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "startPreview\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        try {
            streamer.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "stopPreview\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 开始直播
     */
    @Override
    public void startStreaming(String url) {
        // The URL is stored first, so a null or empty url restarts with the earlier configured
        // URL; the whole source then goes to the engine.
        try {
            streamSource.updateStreamUrl(url);
            streamer.startStreaming(streamSource);
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "startStreaming\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 停止直播
     */
    public void stopStreaming() {
        try {
            streamer.stopStreaming();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "stopStreaming\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 继续直播
     */
    public void resumeStreaming() {
        try {
            streamer.resume();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "resume\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 暂停直播
     */
    public void pauseStreaming() {
        try {
            streamer.pause();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "pause\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 销毁推流及相关控制器
     */
    public void destroy() {
        // Teardown runs in order: engine, reconnect controller, weak-network guard, resource
        // releaser, then the stage queue. An exception at any step skips the remaining steps and
        // is reported as EXCEPTION.
        try {
            if (streamer != null) {
                streamer.destroy();
            }
            if (reconnectController != null) {
                reconnectController.release();
            }
            if (weakNetworkGuard != null) {
                weakNetworkGuard.release();
            }
            if (resourceReleaser != null) {
                resourceReleaser.release();
            }
            if (stages != null) {
                stages.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (streamCallback != null) {
                streamStatus.mDes = "destroy\uff1a" + e.toString();
                streamCallback.onStreamState(StreamState.EXCEPTION, streamStatus);
            }
        }
    }

    /**
     * 配置流
     */
    public boolean configureStream(String key, String value, String scope) {
        // No null check and no catch: this throws if called before initStream.
        return streamer.configureStream(key, value, scope);
    }

    public boolean isCapable(String key) {
        // Same as configureStream: this throws when no engine exists.
        return streamer.isCapable(key);
    }

    public void resetState() {
        if (streamer != null) {
            streamer.resetState();
        }
    }

    public void setCameraParams(final int type, final float width, final float height,
                                final int fpsMin, final int fpsMax) {
        // The engine is used unguarded here as well, so initStream must come first.
        streamer.setCameraParams(type, width, height, fpsMin, fpsMax);
    }

    // 打开和关闭闪光灯
    public boolean setTorch(boolean isFlash) {
        // This and the following boolean wrappers return false when no engine exists, and
        // otherwise whatever the engine reports.
        return streamer != null && streamer.setTorch(isFlash);
    }

    public boolean setPreviewDisplay(boolean open, LzStreamView view) {
        return streamer != null && streamer.setPreviewDisplay(open, view);
    }

    public boolean setMirror(boolean isMirror) {
        return streamer != null && streamer.setMirror(isMirror);
    }

    public boolean setPaused(boolean isPause) {
        return streamer != null && streamer.setPaused(isPause);
    }

    public boolean isPreviewing() {
        return streamer != null && streamer.isPreviewing();
    }

    public boolean setFilter(CameraFilter filter) {
        return streamer != null && streamer.setFilter(filter);
    }

    @Override
    public boolean shouldReconnect() {
        return streamer != null && streamer.shouldReconnect();
    }

    public boolean isMuted() {
        return streamer != null && streamer.isMuted();
    }

    public boolean isPlaying() {
        return streamer != null && streamer.isPlaying();
    }

    public SurfaceView getPreviewView(int sizeLevel) {
        // Unguarded: this throws before initStream instead of returning null.
        return streamer.getPreviewView(sizeLevel);
    }

    @Override
    public ResourceReleaser getResourceReleaser() {
        // Null until setup runs.
        return resourceReleaser;
    }

    public StreamSource getStreamSource() {
        return streamSource;
    }

    public int[] getVideoSize() {
        // Returns null, not an empty array, when no engine exists.
        return streamer != null ? streamer.getVideoSize() : null;
    }

    public void switchCamera() {
        if (streamer != null) {
            streamer.switchCamera();
        }
    }

    public boolean isFrontCamera() {
        return streamer != null && streamer.isFrontCamera();
    }

    /**
     * The bitrate controller picks the new bitrate from the level and the reported one.
     */
    public void adjustBitrate(int level, StreamSourceCallback status) {
        // Nothing happens unless the engine, the controller and status are all present;
        // bitrateController is assigned only by setup. The result of adjust, computed from level
        // and status.bitrate, goes straight to the engine.
        if (streamer != null && bitrateController != null && status != null) {
            streamer.setBitrate(bitrateController.adjust(level, status.bitrate));
        }
    }
}
