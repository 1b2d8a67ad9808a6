/*
 * Drives a camera live stream through MediaStreamingManager. init stores the preview view and
 * calls setupStreaming, which builds the encoding profile and the camera, microphone and watermark
 * settings, prepares the manager and registers this object for all of its callbacks.
 * startStreaming sets the publish URL and starts the manager on a worker thread. The manager then
 * reports back through onStateChanged: it calls startStreaming on READY, restarts on SHUTDOWN
 * unless stopRequested is set, and forwards mapped states to the listener. With hardware codecs
 * and hardFilterEnabled, each frame passes through the FBO adjuster; otherwise the manager's
 * built-in beauty filter is switched. Camera switch and orientation tasks run on mainHandler,
 * which stop and pause clear.
 */
package cn.calvavel.streaming.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import cn.calvavel.streaming.R;
import cn.calvavel.streaming.data.StreamSourceData;
import cn.calvavel.streaming.plufilter.gles.FBO;
import cn.calvavel.streaming.widget.CameraPreviewFrameView;

import com.selterel.utils.android.Logger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 七牛推流实现
 */
public class QnStreaming extends BaseStreaming implements CameraPreviewFrameView.Listener
        , StreamStatusCallback, StreamingPreviewCallback, StreamingSessionListener, StreamingStateChangedListener
        , SurfaceTextureCallback {

    /**
     * Created in setupStreaming; most callers check it for null, so those calls do nothing before
     * init.
     */
    private MediaStreamingManager streamingManager;
    private CameraPreviewFrameView previewView;
    private StreamingProfile streamingProfile;
    /**
     * Last zoom level sent to the manager, clamped to 0..maxZoom by onZoomValueChanged.
     */
    private int zoomValue;

    /**
     * Single reusable task instances, so removeCallbacks can cancel a pending post before the same
     * task is queued again.
     */
    private CameraSwitchTask cameraSwitchTask = new CameraSwitchTask();
    private OrientationTask orientationTask = new OrientationTask();

    /**
     * Filter path for hardware codecs. The surface callbacks initialise, resize and release it,
     * and onDrawFrame applies it to every frame.
     */
    private FBO filterFbo = new FBO();
    /**
     * Stays 0 until the READY state reads the camera maximum, so zoom gestures before READY always
     * produce 0.
     */
    private int maxZoom = 0;
    /**
     * Four adjuster values, consumed by setFilter in the order luminance, power, soft light,
     * saturate. TYPE_FILTER_NONE leaves the last array in place.
     */
    private int[] filterParams = cn.calvavel.streaming.config.StreamingConfig.FILTER_1_PARAMS;
    private boolean frontCamera = true;
    /**
     * CameraSwitchTask clears it and the CAMERA_SWITCHED state sets it again, so a second switch
     * waits until the first has been reported.
     */
    private boolean switchAllowed = true;
    /**
     * This class only ever sets it to false. After any exception from the FBO path, filters go to
     * the manager's built-in beauty filter for the rest of this object's life.
     */
    private boolean hardFilterEnabled = true;
    /**
     * Created without a looper argument, so its tasks run on the looper of the thread that
     * constructs this object.
     */
    protected Handler mainHandler = new Handler();
    /**
     * Tracks the manager's picture-streaming toggle. While it is set, pause and resume leave the
     * manager alone.
     */
    private boolean pictureStreamingActive = false;
    /**
     * True after stopStreaming or destroy, until startStreaming is called again; while set, a
     * SHUTDOWN state does not restart the stream.
     */
    private volatile boolean stopRequested = false;

    public QnStreaming(Context context) {
        super(context);
    }

    @Override
    public void init(StreamSourceData data) {
        super.init(data);
        // The preview view is read before setupStreaming, which registers this object as its
        // listener.
        previewView = data.getPreviewSurfaceView();
        setupStreaming();
    }

    public void setupStreaming() {
        previewView.setListener(this);
        streamingProfile = new StreamingProfile();
        streamingProfile.setAVProfile(buildAvProfile());
        streamingProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        streamingProfile.setFpsControllerEnable(true);

        // A negative resolution means unset and falls back to level 3. For example, -1 becomes 3,
        // while 0 or any higher value is passed through unchanged.
        int encoderstyle = sourceData.getVideoResolution();
        if (encoderstyle < 0) {
            encoderstyle = 3;
        }
        streamingProfile.setEncodingSizeLevel(encoderstyle);

        streamingProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
        streamingProfile.setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(1));
        // The send timeout in seconds is the product of the two config constants.
        streamingProfile.setSendTimeoutInSecond(cn.calvavel.streaming.config.StreamingConfig.SEND_TIMEOUT_UNIT
                * cn.calvavel.streaming.config.StreamingConfig.SEND_TIMEOUT_COUNT);
        streamingProfile.setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f
                , 3.0f, 20 * 1000));
        // The still picture used in picture-streaming mode comes from the source data's path.
        streamingProfile.setPictureStreamingFilePath(sourceData.getPicMaskPath());

        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        // Camera facing follows frontCamera, which is true on first setup. The built-in beauty
        // filter is enabled only for software codecs, because setFilter drives filterFbo when
        // hardware codecs are used.
        cameraStreamingSetting.setCameraId(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE)
                .setBuiltInFaceBeautyEnabled(!sourceData.IsHardCodec())
                .setRecordingHint(false);

        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        microphoneStreamingSetting.setBluetoothSCOEnabled(false);

        WatermarkSetting watermarkSetting = new WatermarkSetting(context);
        watermarkSetting.setResourcePath(sourceData.getWaterMarkPath())
                .setInJustDecodeBoundsEnabled(false)
                .setSize(WatermarkSetting.WATERMARK_SIZE.SMALL)
                .setAlpha(100)
                .setCustomPosition(0.84f, 0.12f);
        // The aspect layout is optional. When present, it is put in full show mode before being
        // passed to the manager.
        AspectFrameLayout aspectFrameLayout = sourceData.getAspectFrameLayout();
        if (aspectFrameLayout != null) {
            aspectFrameLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        }
        // The codec type is fixed here from IsHardCodec: hardware video and audio, or software
        // video and audio.
        streamingManager = new MediaStreamingManager(context, aspectFrameLayout, previewView
                , sourceData.IsHardCodec() ? AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC : AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        // prepare receives the four settings built above. Streaming itself starts later, from
        // startStreaming or the READY state.
        streamingManager.prepare(cameraStreamingSetting, microphoneStreamingSetting
                , watermarkSetting, streamingProfile);

        streamingManager.setNativeLoggingEnabled(true);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingPreviewCallback(this);
        streamingManager.setSurfaceTextureCallback(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setStreamStatusCallback(this);
        // The source data must supply a rotate layout that contains a view with id
        // focus_indicator; it is dereferenced without a check.
        streamingManager.setFocusAreaIndicator(sourceData.getRotateLayout()
                , sourceData.getRotateLayout().findViewById(R.id.focus_indicator));
        // Removing before posting keeps at most one orientation update queued. That update pushes
        // the landscape or portrait encoding orientation once setup is done.
        mainHandler.removeCallbacks(orientationTask);
        mainHandler.post(orientationTask);
    }

    /**
     * Writes the audio quality into streamingProfile first, so getAudioProfile already reflects
     * it. streamingProfile must therefore exist before this is called.
     */
    private StreamingProfile.AVProfile buildAvProfile() {
        //音频质量等级，未设置时默认为 11
        int audioBitrate = sourceData.getAudioBitrate() < 0 ? 11 : sourceData.getAudioBitrate();
        streamingProfile.setAudioQuality(audioBitrate);
        // Any frame-rate value that is not an int array of exactly three entries is replaced by
        // DEFAULT_FRAME_RATE. That covers a failed cast, null, or a length of 2 or 4. The three
        // entries go to VideoProfile in order.
        int[] frameRate = null;
        try {
            frameRate = (int[]) sourceData.getFrameRate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (frameRate == null || frameRate.length != 3) {
            frameRate = cn.calvavel.streaming.config.StreamingConfig.DEFAULT_FRAME_RATE;
        }
        StreamingProfile.VideoProfile video = new StreamingProfile.VideoProfile(frameRate[0], frameRate[1], frameRate[2]);
        StreamingProfile.AVProfile av = new StreamingProfile.AVProfile(video, streamingProfile.getAudioProfile());
        return av;
    }

    @Override
    public boolean startStreaming(StreamSourceData streamSourceData) {
        super.startStreaming(streamSourceData);
        // Clearing the flag lets the SHUTDOWN handler restart the stream again.
        stopRequested = false;
        boolean ret = false;
        if (streamSourceData != null) {
            // An empty or malformed URL leaves any earlier URL on the profile. The method can then
            // still return true and publish to the previous address.
            setPublishUrl(streamSourceData.getStreamUrl());
            if (streamingProfile != null) {
                if (streamingProfile.getPublishUrl() != null) {
                    // The profile is reapplied before starting, so URL or orientation changes made
                    // since setup take effect. The start runs off the calling thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (streamingManager != null) {
                                streamingManager.setStreamingProfile(streamingProfile);
                                streamingManager.startStreaming();
                            }
                        }
                    }).start();
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Empty URLs are ignored. A URISyntaxException is printed, and the profile keeps its previous
     * URL.
     */
    private void setPublishUrl(String streamUrl) {
        if (TextUtils.isEmpty(streamUrl)) {
            return;
        }
        try {
            streamingProfile.setPublishUrl(streamUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopStreaming() {
        super.stopStreaming();
        // Set before the manager stops, so the SHUTDOWN it reports does not restart streaming.
        stopRequested = true;
        // With connecting false, taps and zoom gestures do nothing until READY arrives again.
        connecting = false;
        if (mainHandler != null) {
            // Drops any queued camera switch or orientation task.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (streamingManager != null) {
            streamingManager.stopStreaming();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // In picture mode the manager is neither resumed nor paused, so the host's lifecycle does
        // not interrupt picture streaming.
        if (!pictureStreamingActive) {
            if (streamingManager != null) {
                streamingManager.resume();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Pending tasks and gesture handling are cleared only outside picture mode, together with
        // pausing the manager.
        if (!pictureStreamingActive) {
            connecting = false;
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (streamingManager != null) {
                streamingManager.pause();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Blocks the SHUTDOWN restart during teardown.
        stopRequested = true;
        connecting = false;
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }

    @Override
    public void setPictureStreaming(boolean show) {
        super.setPictureStreaming(show);
        // changed is computed before pictureStreamingActive is updated. togglePictureStreaming
        // flips the manager's mode, so it runs only on a real change; calling with show true twice
        // toggles once.
        boolean changed = show != pictureStreamingActive;
        if (show) {
            pictureStreamingActive = true;
            if (mainHandler != null) {
                // Entering picture mode cancels queued camera switch and orientation tasks.
                mainHandler.removeCallbacksAndMessages(null);
            }
        } else {
            if (pictureStreamingActive && !show) {
                pictureStreamingActive = false;
            }
        }
        if (changed) {
            streamingManager.togglePictureStreaming();
        }
    }

    @Override
    public void mute(boolean enable) {
        if (streamingManager != null) {
            streamingManager.mute(enable);
        }
    }

    @Override
    public boolean turnLightOff() {
        // Returns false when there is no manager.
        return streamingManager != null ? streamingManager.turnLightOff() : false;
    }

    @Override
    public boolean turnLightOn() {
        return streamingManager != null ? streamingManager.turnLightOn() : false;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public void switchCamera() {
        Logger.debug("swboolean:" + switchAllowed);
        // Requests that ClickUtils.isFastClick(1000) reports as fast are dropped. A switch is
        // queued only while switchAllowed holds. removeCallbacks plus the 100 ms delay collapse
        // repeated requests into one task run.
        if (mainHandler != null && cameraSwitchTask != null
                && !com.selterel.lzutils.java.ClickUtils.isFastClick(1000)) {
            if (switchAllowed) {
                mainHandler.removeCallbacks(cameraSwitchTask);
                mainHandler.postDelayed(cameraSwitchTask, 100);
            }
        }
    }

    @Override
    public void setFilter(PluStreaming.Filter filter) {
        // Stored so that the CAMERA_SWITCHED handling can reapply the same filter to the new
        // camera.
        this.filter = filter;
        if (filter == PluStreaming.Filter.TYPE_FILTER_1) {
            filterParams = cn.calvavel.streaming.config.StreamingConfig.FILTER_1_PARAMS;
        } else if (filter == PluStreaming.Filter.TYPE_FILTER_2) {
            filterParams = cn.calvavel.streaming.config.StreamingConfig.FILTER_2_PARAMS;
        } else if (filter == PluStreaming.Filter.TYPE_FILTER_3) {
            filterParams = cn.calvavel.streaming.config.StreamingConfig.FILTER_3_PARAMS;
        }
        try {
            if (filter == PluStreaming.Filter.TYPE_FILTER_NONE) {
                // Hardware codecs with a working FBO are adjusted directly. Software codecs, or a
                // disabled FBO path, switch the manager's built-in filter type instead.
                if (sourceData != null && sourceData.IsHardCodec() && hardFilterEnabled) {
                    if (filterFbo != null) {
                        // The "no filter" adjuster with value 0 clears the FBO effect.
                        filterFbo.setupAdjuster("no filter", "", 0);
                    }
                } else {
                    if (streamingManager != null) {
                        streamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
                    }
                }
            } else {
                if (sourceData != null && sourceData.IsHardCodec() && hardFilterEnabled) {
                    // The four adjuster values are applied only when exactly four are present.
                    if (filterFbo != null && filterParams != null && filterParams.length == 4) {
                        Logger.debug("->->->setVideoFilterType---Power:" + filterParams[1]);
                        //磨皮滤镜
                        filterFbo.setupAdjuster("Dermabrasion I", "Luminance", filterParams[0]);//亮度
                        filterFbo.setupAdjuster("Dermabrasion I", "Power", filterParams[1]);//程度
                        filterFbo.setupAdjuster("Dermabrasion I", "Mixed SoftLight", filterParams[2]);//混合柔光
                        filterFbo.setupAdjuster("Dermabrasion I", "Mixed Saturate", filterParams[3]);//饱和度
                    }
                } else {
                    if (streamingManager != null) {
                        streamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the FBO path is turned off and setFilter runs once more, which now
            // takes the manager's built-in filter branch.
            hardFilterEnabled = false;
            setFilter(filter);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        //音频录制失败时切换为软编码并重新推流
        if (streamingManager != null) {
            // An IllegalArgumentException during the restart is printed and swallowed. The method
            // returns true whether or not the restart succeeded.
            try {
                streamingManager.stopStreaming();
                streamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
                streamingManager.startStreaming();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Restarts with the manager's current settings and returns its result.
        return streamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns the first size in list order whose height is at least 480. For heights 240, 720,
        // 480 in that order, it returns the 720 entry. Returns null for a null list or when no
        // size qualifies.
        if (list != null) {
            for (Camera.Size size : list) {
                if (size.height >= 480) {
                    return size;
                }
            }
        }
        return null;
    }

    /**
     * 点击视频屏幕处理
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Taps are forwarded to the manager only after READY has set connecting. The return value
        // says whether the tap was forwarded.
        boolean result = false;
        if (connecting) {
            streamingManager.doSingleTapUp((int) event.getX(), (int) event.getY());
            result = true;
        }
        return result;
    }

    /**
     * 手势缩放视频
     */
    @Override
    public boolean onZoomValueChanged(float action) {
        if (connecting
                && streamingManager.isZoomSupported()) {
            // action scales maxZoom and the result is clamped. With maxZoom 10: action 0.55 gives
            // 5, 1.3 gives 13 then 10, and -0.2 gives -2 then 0. The method always returns false.
            zoomValue = (int) (maxZoom * action);
            zoomValue = Math.min(zoomValue, maxZoom);
            zoomValue = Math.max(0, zoomValue);
            if (streamingManager != null) {
                streamingManager.setZoomValue(zoomValue);
            }
        }
        return false;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        // Ignored unless streaming is active and stats exist.
        if (!isStreaming() || streamStatus == null || stats == null) {
            return;
        }
        // totalAVBitrate is divided by 1024 with integer division. For example, 819200 gives 800;
        // if the previous reading was 900, the drop count goes up by one.
        int curBitrate = streamStatus.totalAVBitrate / 1024;
        if (stats.bitrate > curBitrate) {
            stats.bitrateDropCount += 1;
        }
        stats.audioFps = streamStatus.audioFps;
        stats.videoFps = streamStatus.videoFps;
        stats.bitrate = curBitrate;
        if (stats.bitrate < 0) {
            stats.bitrate = 0;
        }
        if (listener != null) {
            listener.onStreamStatus(stats);
        }
        // Called after each accepted update, once the listener has the new stats.
        notifyWeakNetwork();
    }

    @Override
    public boolean onPreviewFrame(byte[] bytes, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
        // Preview frames are left untouched, and the method always returns true.
        return true;
    }

    @Override
    public void onSurfaceCreated() {
        Logger.debug(">>>onSurfaceCreated111");
        // The FBO is initialised only for hardware codecs while the filter path is on. Any
        // exception turns the path off for good.
        try {
            if (sourceData != null) {
                if (sourceData.IsHardCodec() && hardFilterEnabled) {
                    if (filterFbo != null) {
                        filterFbo.initialize(context);
                    }
                }
            }
        } catch (Exception e) {
            hardFilterEnabled = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Logger.debug(">>>onSurfaceChanged222");
        // Keeps the FBO's output size equal to the surface's size; a failure turns the filter path
        // off.
        try {
            if (sourceData != null) {
                if (sourceData.IsHardCodec() && hardFilterEnabled) {
                    if (filterFbo != null) {
                        filterFbo.updateSurfaceSize(width, height);
                    }
                }
            }
        } catch (Exception e) {
            hardFilterEnabled = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        Logger.debug(">>>onSurfaceDestroyed333");
        // Releases the FBO's resources when the surface goes away; a failure turns the filter path
        // off.
        try {
            if (sourceData != null) {
                if (sourceData.IsHardCodec() && hardFilterEnabled) {
                    if (filterFbo != null) {
                        filterFbo.release();
                    }
                }
            }
        } catch (Exception e) {
            hardFilterEnabled = false;
            e.printStackTrace();
        }
    }

    @Override
    public int onDrawFrame(int texId, int width, int height, float[] floats) {
        // Returns the filtered texture id, or the input texId unchanged when the path is off or
        // drawing throws. After one failure, every later frame passes through unfiltered.
        if (sourceData != null) {
            if (sourceData.IsHardCodec() && hardFilterEnabled) {
                if (filterFbo != null) {
                    try {
                        texId = filterFbo.drawFrame(texId, width, height);
                    } catch (Exception e) {
                        hardFilterEnabled = false;
                        e.printStackTrace();
                    }
                }
            }
        }
        return texId;
    }

    /**************************StreamingStateChangedListener********************************/

    @Override
    public void onStateChanged(final StreamingState streamingState, Object extra) {
        Logger.debug(">>>onStateChanged---streamingState:" + streamingState);
        // Stays null for CONNECTING, SHUTDOWN, CAMERA_SWITCHED and the buffer states, so the
        // listener receives only mapped states.
        PluStreaming.PluStreamingState pluStreamingState = null;

        if (streamingState == StreamingState.READY) {
            pluStreamingState = PluStreaming.PluStreamingState.READY;
            // READY enables taps and zoom, reads the camera's maximum zoom, and starts the manager
            // streaming.
            connecting = true;
            if (streamingManager != null) {
                maxZoom = streamingManager.getMaxZoom();
                streamingManager.startStreaming();
            }
        } else if (streamingState == StreamingState.CONNECTING) {

        } else if (streamingState == StreamingState.STREAMING) {
            pluStreamingState = PluStreaming.PluStreamingState.STREAMING;
            // started is set here and cleared on IOERROR, UNKNOWN, DISCONNECTED and the two URL
            // errors.
            started = true;
        } else if (streamingState == StreamingState.SHUTDOWN) {
            // Unless a stop was requested, the stream is restarted with the current profile on a
            // worker thread. No state is forwarded to the listener.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (streamingManager != null && !stopRequested) {
                        streamingManager.setStreamingProfile(streamingProfile);
                        streamingManager.startStreaming();
                    }
                }
            }).start();
        } else if (streamingState == StreamingState.CAMERA_SWITCHED) {
            //摄像头切换后恢复滤镜
            boolean isNewCameraFacingFront = frontCamera;
            try {
                // extra carries the new camera id, compared against the facing enum's ordinals.
                // Any other id leaves the facing unchanged, and a non-Integer extra is caught.
                int id = (int) extra;
                if (id == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                    isNewCameraFacingFront = false;
                } else if (id == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                    isNewCameraFacingFront = true;
                }
                // The filter is reapplied only when the facing actually changed.
                if (isNewCameraFacingFront != frontCamera) {
                    setFilter(filter);
                    frontCamera = isNewCameraFacingFront;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("swboolean:double2");
            // Reset even when the id failed to parse, so the next switch request is not blocked.
            switchAllowed = true;
        } else if (streamingState == StreamingState.SENDING_BUFFER_EMPTY) {

        } else if (streamingState == StreamingState.SENDING_BUFFER_FULL) {

        } else if (streamingState == StreamingState.OPEN_CAMERA_FAIL) {
            pluStreamingState = PluStreaming.PluStreamingState.OPEN_CAMERA_FAIL;
        } else if (streamingState == StreamingState.AUDIO_RECORDING_FAIL) {
            // An audio recording failure is reported to the listener as UNKNOWN_OPEN_FAIL.
            pluStreamingState = PluStreaming.PluStreamingState.UNKNOWN_OPEN_FAIL;
        } else if (streamingState == StreamingState.IOERROR
                || streamingState == StreamingState.UNKNOWN
                || streamingState == StreamingState.DISCONNECTED) {
            started = false;
            // Network-type errors are reported as RECONNECT, while the URL errors below are
            // reported as DISCONNECTED.
            pluStreamingState = PluStreaming.PluStreamingState.RECONNECT;
        } else if (streamingState == StreamingState.INVALID_STREAMING_URL
                || streamingState == StreamingState.UNAUTHORIZED_STREAMING_URL) {
            started = false;
            pluStreamingState = PluStreaming.PluStreamingState.DISCONNECTED;
        }

        if (listener != null && pluStreamingState != null) {
            listener.onStateChanged(pluStreamingState, stats);
        }
    }

    /********************************Task相关**********************************/

    private class CameraSwitchTask implements Runnable {
        /**
         * Runs on mainHandler. It clears switchAllowed just before switching, and the
         * CAMERA_SWITCHED state sets it back.
         */
        @Override
        public void run() {
            if (streamingManager != null) {
                switchAllowed = false;
                streamingManager.switchCamera();
                Logger.debug("swboolean:double1");
            }
        }
    }

    private class OrientationTask implements Runnable {

        @Override
        public void run() {
            // Reads the orientation from the source data on each run, stores it in the profile,
            // pushes the profile to the manager and tells the manager the activity orientation
            // changed.
            streamingProfile.setEncodingOrientation(
                    sourceData.isLandSpace() ? StreamingProfile.ENCODING_ORIENTATION.LAND : StreamingProfile.ENCODING_ORIENTATION.PORT
            );
            streamingManager.setStreamingProfile(streamingProfile);
            streamingManager.notifyActivityOrientationChanged();
        }
    }
}
