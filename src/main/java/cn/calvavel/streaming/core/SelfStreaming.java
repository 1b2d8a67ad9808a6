/*
 * Streams the camera through the Streamer library. setupStreaming builds three parts: a
 * PreviewController drawing into the source data's SurfaceViewRenderer, a VideoPipeline joining
 * the VideoSource with a picture mask and a watermark, and a PublishController. It hands all three
 * to the Streamer and starts the preview. startStreaming puts the URL on the publish profile and
 * starts publishing. States and statistics return through onStateChanged and
 * onStateChangedDetailed, which map states for the listener and fill the shared stats.
 * switchCamera updates the camera facing before the switch completes, and the CAMERA_SWITCHED
 * detail settles it. Pause and resume skip the preview calls while the picture mask is visible.
 */
package cn.calvavel.streaming.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.calvavel.streaming.R;
import cn.calvavel.streaming.data.StreamSourceData;
import cn.calvavel.streaming.util.WatermarkLoader;

import com.selterel.utils.android.Logger;
import com.calvavel.stream.RendererCommon;
import com.calvavel.stream.SurfaceViewRenderer;
import com.mivaro.media.streamer.PreviewController;
import com.mivaro.media.streamer.PublishController;
import com.mivaro.media.streamer.PictureMask;
import com.mivaro.media.streamer.Streamer;
import com.mivaro.media.streamer.StreamingProfile;
import com.mivaro.media.streamer.VideoPipeline;
import com.mivaro.media.streamer.VideoSource;
import com.mivaro.media.streamer.WatermarkOverlay;

/**
 * 自研推流实现
 */
public class SelfStreaming extends BaseStreaming implements Streamer.StreamerStateListener {

    private Streamer streamer;
    private PreviewController previewController;
    private VideoPipeline videoPipeline;
    private PublishController publishController;
    private VideoSource videoSource;
    /**
     * Its visibility decides whether pause and resume touch the preview, and it is toggled by
     * setPictureStreaming.
     */
    private PictureMask pictureMask;
    private boolean frontCamera = true;
    /**
     * Cleared by switchCamera and set again by the CAMERA_SWITCHED detail, so only one switch is
     * in flight at a time.
     */
    private boolean switchAllowed = true;

    public SelfStreaming(Context context) {
        super(context);
    }

    @Override
    public void init(StreamSourceData data) {
        super.init(data);
        setupStreaming();
    }

    public void setupStreaming() {
        streamer = new Streamer(context);
        final SurfaceViewRenderer previewView = sourceData.getSelfSurfaceView();
        // The renderer is initialised with the Streamer's shared EGL context before the preview
        // draws into it.
        previewView.init(Streamer.eglBase.getEglBaseContext(), null);
        previewView.setZOrderMediaOverlay(true);
        previewView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        previewView.setMirror(false);
        previewView.requestLayout();
        sourceData.getSelfFrameLayout().setPosition(0, 0, 100, 100);
        // SELF_ENCODING_SIZE is read by index: 0 width, 1 height, 2 fps, 3 bitrate. It therefore
        // needs at least four entries.
        int[] encoderSize = getEncodingSize();
        PreviewController.PreviewConfig previewConfig = new PreviewController.PreviewConfig();
        previewConfig.setPortrait(!sourceData.isLandSpace())
                .setFrontCamera(frontCamera)
                .setWidth(encoderSize[0])
                .setHeight(encoderSize[1])
                .setFps(encoderSize[2]);
        previewController = new PreviewController(previewView, previewConfig);
        previewController.start();
        previewController.setListener(this);

        videoSource = new VideoSource();
        videoSource.setRenderer(previewView);
        videoSource.clearFilter();
        videoSource.setEnabled(true);

        Bitmap watermarkBitmap = WatermarkLoader.loadBitmap(sourceData.getWaterMarkPath());
        WatermarkOverlay watermarkOverlay = new WatermarkOverlay();
        watermarkOverlay.setWatermark(watermarkBitmap, 0.84f, 0.12f);
        pictureMask = new PictureMask();
        // Portrait and landscape pictures are both loaded. The mask starts hidden until
        // setPictureStreaming shows it.
        Bitmap picPortBtm = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mask_pic_port);
        Bitmap picLandBtm = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mask_pic_land);
        pictureMask.setPictures(picPortBtm, picLandBtm);
        pictureMask.setVisible(false);
        videoPipeline = new VideoPipeline();
        videoPipeline.setSource(videoSource);
        videoPipeline.setPictureMask(pictureMask);
        videoPipeline.setWatermark(watermarkOverlay);

        PublishController.PublishConfig publishConfig = new PublishController.PublishConfig();
        publishConfig.setWidth(encoderSize[0]).setHeight(encoderSize[1])
                .setKeyFrameInterval(4)
                .setFps(encoderSize[2])
                .setBitrate(encoderSize[3])
                .setPortrait(!sourceData.isLandSpace())
                .setAudioEnabled(true)
                .setMirror(false);
        publishController = new PublishController();
        // This object receives the publish state callbacks.
        publishController.init(publishConfig, this);

        // All three controllers must exist before streamer.init. Preview starts at once, while
        // publishing waits for startStreaming.
        streamer.init(previewController, videoPipeline, publishController);
        streamer.startPreview();
    }

    private int[] getEncodingSize() {
        return cn.calvavel.streaming.config.StreamingConfig.SELF_ENCODING_SIZE;
    }

    @Override
    public boolean startStreaming(StreamSourceData streamSourceData) {
        // Returns true whenever the publish controller and the source data exist, without checking
        // the URL. The publish outcome arrives through onStateChanged.
        boolean b = false;
        if (publishController != null) {
            if (streamSourceData != null) {
                final String streamUrl = streamSourceData.getStreamUrl();
                // setPublishUrl returns the profile, which is set straight back on the controller.
                publishController.setProfile(publishController.getProfile()
                        .setPublishUrl(streamUrl));
                if (streamer != null) {
                    streamer.startPublish();
                }
                b = true;
            }
        }
        return b;
    }

    @Override
    public void stopStreaming() {
        super.stopStreaming();
        if (streamer != null) {
            streamer.stopPublish();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (streamer != null) {
            if (pictureMask == null || !pictureMask.isVisible()) {
                streamer.startPreview();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (streamer != null) {
            if (pictureMask == null || !pictureMask.isVisible()) {
                streamer.stopPreview();
            }
        }
    }

    @Override
    public void destroy() {
        // Preview and publishing are stopped before the components are released. Each reference is
        // nulled afterwards, so later calls fall through their null checks.
        super.destroy();
        if (streamer != null) {
            streamer.stopPreview();
            streamer.stopPublish();
        }
        if (previewController != null) {
            previewController.release();
            previewController = null;
        }
        if (videoPipeline != null) {
            videoPipeline.release();
            videoPipeline = null;
        }
        if (publishController != null) {
            publishController.release();
            publishController = null;
        }
        if (streamer != null) {
            streamer.release();
            streamer = null;
        }
    }

    @Override
    public void setPictureStreaming(boolean show) {
        // Showing always sets the mask visible, while hiding an already hidden mask does nothing.
        if (pictureMask != null && (show || pictureMask.isVisible())) {
            pictureMask.setVisible(show);
        }
    }

    @Override
    public void mute(boolean enable) {
        if (publishController != null) {
            publishController.mute(enable);
        }
    }

    @Override
    public boolean turnLightOff() {
        return previewController != null ? previewController.turnLightOff() : false;
    }

    @Override
    public boolean turnLightOn() {
        return previewController != null ? previewController.turnLightOn() : false;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public void switchCamera() {
        // Requests that ClickUtils.isFastClick(1000) reports as fast are dropped, as are requests
        // made while a previous switch has not been reported.
        if (!com.selterel.lzutils.java.ClickUtils.isFastClick(1000)) {
            if (switchAllowed && previewController != null) {
                switchAllowed = false;
                // frontCamera is flipped immediately. CAMERA_SWITCHED then overwrites it with the
                // real facing, or flips it back on a failed switch, and sets switchAllowed back to true.
                previewController.switchCamera();
                frontCamera = !frontCamera;
            }
        }
    }

    @Override
    public void setFilter(PluStreaming.Filter filter) {
        // Stored so CAMERA_SWITCHED can reapply it. Each filter type maps to one preset, and any
        // other value, including TYPE_FILTER_NONE, clears the filter.
        this.filter = filter;
        if (filter == PluStreaming.Filter.TYPE_FILTER_1) {
            videoSource.setFilter(StreamingProfile.lowEndPreset);
        } else if (filter == PluStreaming.Filter.TYPE_FILTER_2) {
            videoSource.setFilter(StreamingProfile.lowMidPreset);
        } else if (filter == PluStreaming.Filter.TYPE_FILTER_3) {
            videoSource.setFilter(StreamingProfile.highMidPreset);
        } else {
            videoSource.clearFilter();
        }
    }

    @Override
    public void onStateChanged(final StreamingProfile.State state, Object extra) {
        PluStreaming.PluStreamingState pluStreamingState = null;
        if (state == StreamingProfile.State.CONNECTED) {
            // CONNECTED enables connecting and is reported to the listener as READY.
            connecting = true;
            pluStreamingState = PluStreaming.PluStreamingState.READY;
        } else if (state == StreamingProfile.State.STREAMING) {
            started = true;
            pluStreamingState = PluStreaming.PluStreamingState.STREAMING;
        } else if (state == StreamingProfile.State.RECONNECT) {
            // RECONNECT and DISCONNECTED both stop publishing before the listener is told.
            // Publishing resumes only when startStreaming is called again.
            stopStreaming();
            pluStreamingState = PluStreaming.PluStreamingState.RECONNECT;
        } else if (state == StreamingProfile.State.DISCONNECTED) {
            stopStreaming();
            pluStreamingState = PluStreaming.PluStreamingState.DISCONNECTED;
        }
        Logger.debug(">>>SuipaiStreaming---onStreamingStateChanged: " + state + "  d1:" + extra);
        if (listener != null && pluStreamingState != null) {
            listener.onStateChanged(pluStreamingState, stats);
        }
    }

    @Override
    public void onStateChangedDetailed(StreamingProfile.State state, Object d1, Object d2) {
        if (stats == null) {
            return;
        }
        Logger.debug(">>>SuipaiStreaming---notifyStreamState: " + state + "  d1:" + d1 + "  d2:" + d2);
        try {
            if (state == StreamingProfile.State.AV_FPS) {
                if (!isStreaming()) {
                    return;
                }
                // d1 and d2 are unboxed as doubles and rounded, so 29.6 becomes 30. A non-Double
                // argument throws ClassCastException, which the catch below absorbs.
                stats.audioFps = Math.round((double) d1);
                stats.videoFps = Math.round((double) d2);
                Logger.debug(">>>speed---audioFps:" + stats.audioFps + "  videoFps:" + stats.videoFps);
            } else if (state == StreamingProfile.State.AV_BITRATE) {

            } else if (state == StreamingProfile.State.TOTAL_BITRATE) {
                if (!isStreaming()) {
                    return;
                }
                // d1 is divided by 1000 and rounded to the kbps shown in the log. For example,
                // 1234567.0 becomes 1235.
                stats.bitrate = Math.round((double) d1 / 1000);
                if (stats.bitrate < 0) {
                    stats.bitrate = 0;
                }
                Logger.debug(">>>speed---avBytesPs:" + stats.bitrate + "kbps");
            } else if (state == StreamingProfile.State.CAMERA_SWITCHED) {
                // d2 tells whether the switch succeeded and d1 gives the new facing. On success
                // the filter is reapplied to the new camera.
                Boolean isSwitched = (Boolean) d2;
                if (isSwitched) {
                    setFilter(filter);
                    frontCamera = (Boolean) d1;
                    switchAllowed = true;
                } else {
                    // A failed switch reverses the flip made in switchCamera.
                    frontCamera = !frontCamera;
                    switchAllowed = true;
                    Logger.debug(">>>onCameraSwitchError" + d1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener and the weak-network check run only for fps and bitrate updates. The early
        // returns above skip both when streaming is not active.
        if (state == StreamingProfile.State.AV_FPS
                || state == StreamingProfile.State.TOTAL_BITRATE) {
            if (listener != null) {
                listener.onStreamStatus(stats);
            }
            notifyWeakNetwork();
        }
    }
}
