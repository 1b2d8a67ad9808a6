/*
 * Turns a MediaProjection screen capture into a video source that emits GPU texture frames. init
 * must run first: it rewrites the configured width and height to fit the chosen output
 * orientation, creates the screen capturer and a ScreemCaptuerFilter on the shared
 * Streamer.rootEgl context, attaches the optional RtcFilter, and wraps the capturer in a source
 * built by Streamer.factory. Until then, start and stop find mVideoSource null and do nothing.
 * Each texture frame the capturer reports comes back through onTextureFrameCaptured, is copied
 * into one reused MediaFrameBuffer and is handed to outputMedia.
 */
package com.calvavel.stream.lz;

import android.graphics.Bitmap;
import android.media.projection.MediaProjection;

import com.calvavel.stream.PlustreamFactory;
import com.calvavel.stream.ScreemCaptuerFilter;
import com.calvavel.stream.ScreenCapturer;
import com.calvavel.stream.VideoCapturerSource;

public class ScreenVideoSource  extends VideoSource implements ScreenCapturer.ScreenCapturerCallback {

    private MediaProjection mMediaProjection;
    private int mScreenDensity;

    private ScreenConfig config_;

    private ScreenCapturer screenCapturer = null;
    private ScreemCaptuerFilter screemCaptuerFilter = null;

    private RtcFilter rtcFilter;

    private VideoCapturerSource mVideoSource = null;

    /**
     * The same buffer object is refilled on every captured frame, so its fields describe only the
     * latest frame once the next callback runs.
     */
    private MediaFrameBuffer mediaFrameBuffer = new MediaFrameBuffer();

    /**
     * A null projection or config is rejected with a RuntimeException, while screenDensity is
     * stored unchecked. The config is kept by reference, and init later rewrites its size and
     * image fields in place, so the caller's ScreenConfig changes too.
     */
    public ScreenVideoSource(MediaProjection mediaProjection, int screenDensity, ScreenConfig config){
        if(mediaProjection == null)
            throw new RuntimeException("ScreenCapturerVideoSource mediaProjection is null");
        if(config == null)
            throw new RuntimeException("ScreenCapturerVideoSource config is null");
        this.config_ = config;
        this.mMediaProjection = mediaProjection;
        this.mScreenDensity = screenDensity;
    }


    /**
     * rtcFilter may be null, and init then leaves the capturer without one.
     */
    public ScreenVideoSource(MediaProjection mediaProjection, int screenDensity, ScreenConfig config, RtcFilter rtcFilter){
        this(mediaProjection, screenDensity, config);
        this.rtcFilter = rtcFilter;
    }

    @Override
    public boolean init() {

        /**
         * 公共分辨率
         * 720*1280  竖屏
         * 1280*720  横屏
         *
         */
        if (config_.isPortraitOutput) {
            // Portrait output puts the smaller side in width, so a config of 1280x720 becomes
            // width 720 and height 1280. The smaller value is saved first because the next line
            // overwrites the height that Math.min needs.
            int lowerValue = Math.min(config_.videoSourceWidth, config_.videoSourceHeight);
            config_.videoSourceHeight= Math.max(config_.videoSourceWidth, config_.videoSourceHeight);
            config_.videoSourceWidth = lowerValue;
        }else{
            // Landscape output puts the larger side in width, so the default 720x1280 becomes
            // width 1280 and height 720.
            int higherValue = Math.max(config_.videoSourceWidth, config_.videoSourceHeight);
            config_.videoSourceHeight= Math.min(config_.videoSourceWidth, config_.videoSourceHeight);
            config_.videoSourceWidth = higherValue;
        }

        // The capturer shares the EGL context of Streamer.rootEgl and receives the portrait flag.
        // A null result aborts init with a RuntimeException before any filter is built.
        screenCapturer = ScreenCapturer.create(mMediaProjection,mScreenDensity,null, true, config_.isPortraitOutput,Streamer.rootEgl.getEglBaseContext(), false);
        if (screenCapturer == null) {
            throw new RuntimeException("create Screen Capturer failed.");
        }

        // Placeholder bitmaps must be at least 1x1, createBitmap rejects zero sizes
        if ((null == config_.secrecyPortraitImg) || config_.secrecyPortraitImg.isRecycled()) {
            // The placeholder is stored back into config_, so a later init finds a live bitmap and
            // reuses it.
            config_.secrecyPortraitImg = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        if ((null == config_.secrecyLandscapeImg) || config_.secrecyLandscapeImg.isRecycled()) {
            config_.secrecyLandscapeImg = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        if ((null == config_.waterMarkImg) || config_.waterMarkImg.isRecycled()) {
            config_.waterMarkImg = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // These are static calls, so the images and watermark position are set on the
        // ScreemCaptuerFilter class before the instance below is created.
        ScreemCaptuerFilter.setScreenSecrecy(config_.secrecyPortraitImg, config_.secrecyLandscapeImg);
        ScreemCaptuerFilter.setWaterMarkInfo(config_.waterMarkImg, config_.wmX, config_.wmY);
        screemCaptuerFilter = new ScreemCaptuerFilter(Streamer.rootEgl.getEglBaseContext(), true);
        if(screemCaptuerFilter == null){
            throw new RuntimeException("create Screen Capturer filter failed.");
        }
        screenCapturer.setScreenCapturerFilter(screemCaptuerFilter);

        if(rtcFilter != null)
            screenCapturer.setRtcFilter(rtcFilter);

        // The capturer config takes the orientation-adjusted width and height from above, not the
        // values the caller first set.
        PlustreamFactory.VideoCapturerConfig capturerConfig = new PlustreamFactory.VideoCapturerConfig();
        capturerConfig.videoCapturerType = PlustreamFactory.VideoCapturerType.kScreen.ordinal();
        capturerConfig.videoCapturerFrameRate = config_.videoSourceFrameRate;
        capturerConfig.videoCapturerWidth = config_.videoSourceWidth;
        capturerConfig.videoCapturerHeight = config_.videoSourceHeight;

        // The callback is registered before the factory receives the capturer, so this object is
        // already its callback when the source is built.
        screenCapturer.setScreenCapturerCallback(this);
        mVideoSource = Streamer.factory.createVideoCapturerSource(screenCapturer,capturerConfig);

        return true;
    }

    /**
     * Disposes the source before releasing the filter and nulls each one. A second call therefore
     * does nothing, and afterwards start, stop and setEnableScreenSecrecyMode become no-ops.
     */
    public void release() {
        if(mVideoSource != null){
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if(screemCaptuerFilter != null){
            screemCaptuerFilter.release();
            screemCaptuerFilter = null;
        }
    }

    /**
     * Ignored before init and after release, because the filter exists only between them.
     */
    public void setEnableScreenSecrecyMode(boolean enableScreenSecrecyMode) {
        if(screemCaptuerFilter != null)
            screemCaptuerFilter.setEnableScreenSecrecyMode(enableScreenSecrecyMode);
    }

    /**
     * Returns true even when init has not run and there is nothing to start; stop behaves the same
     * way.
     */
    @Override
    public boolean start() {

        if (mVideoSource != null) {
            mVideoSource.start();
        }
        return true;
    }

    @Override
    public boolean stop() {
        if (mVideoSource != null) {
            mVideoSource.stop();
        }
        return true;
    }

    @Override
    public void onCapturerStarted(boolean b) {

    }

    @Override
    public void onByteBufferFrameCaptured(byte[] bytes, int i, int i1, int i2, long l) {

    }

    /**
     * Copies the texture id, size, rotation, timestamp and matrix into the shared buffer and
     * passes it on. Texture type and frame buffer type are set to 0 for every frame.
     */
    @Override
    public void onTextureFrameCaptured(int width, int height, int textureId, float[] transformMatrix,
                                       int rotation, long timestamp) {

        this.mediaFrameBuffer.setSize(width, height);
        this.mediaFrameBuffer.setTextureID(textureId);
        this.mediaFrameBuffer.setRotate(rotation);
        this.mediaFrameBuffer.setTimestamp(timestamp);
        this.mediaFrameBuffer.setTransformMatrix(transformMatrix);
        this.mediaFrameBuffer.setTextureType(0);
        this.mediaFrameBuffer.setFrameBufferType(0);
        super.outputMedia(mediaFrameBuffer);
    }


    /**
     * Chained builder read by init, with defaults of 30 fps, 720x1280 and landscape output. Width
     * and height need not match the orientation, since init swaps them to fit; it also replaces
     * null or recycled bitmaps with 1x1 placeholders.
     */
    public static class ScreenConfig{
        private int videoSourceFrameRate = 30;
        private int videoSourceWidth = 720;
        private int videoSourceHeight = 1280;
        private Bitmap waterMarkImg;
        private float wmX = 0;
        private float wmY = 0;;
        private Bitmap secrecyPortraitImg;
        private Bitmap secrecyLandscapeImg;
        private boolean isPortraitOutput = false;

        public ScreenConfig setVideoSourceFrameRate(int videoSourceFrameRate) {
            this.videoSourceFrameRate = videoSourceFrameRate;
            return this;
        }

        public ScreenConfig setVideoSourceWidth(int videoSourceWidth) {
            this.videoSourceWidth = videoSourceWidth;
            return this;
        }

        public ScreenConfig setVideoSourceHeight(int videoSourceHeight) {
            this.videoSourceHeight = videoSourceHeight;
            return this;
        }

        public ScreenConfig setWaterMarkImg(Bitmap waterMarkImg) {
            this.waterMarkImg = waterMarkImg;
            return this;
        }

        public ScreenConfig setWmX(float wmX) {
            this.wmX = wmX;
            return this;
        }

        public ScreenConfig setWmY(float wmY) {
            this.wmY = wmY;
            return this;
        }

        public ScreenConfig setSecrecyPortraitImg(Bitmap secrecyPortraitImg) {
            this.secrecyPortraitImg = secrecyPortraitImg;
            return this;
        }

        public ScreenConfig setSecrecyLandscapeImg(Bitmap secrecyLandscapeImg) {
            this.secrecyLandscapeImg = secrecyLandscapeImg;
            return this;
        }

        /**
         * 设置输出屏幕的方向
         *
         * @param isPortraitOutput false: 横屏输出画面
         *                         true:竖屏输出画面
         * */
        public ScreenConfig setOutputOrientation(boolean isPortraitOutput) {
            this.isPortraitOutput = isPortraitOutput;
            return this;
        }

    }

}
