/*
 * Drives a camera-to-RTMP live stream with an optional real-time call mixed in. initStreamer
 * builds a CameraVideoSource, runs its frames through a VideoFilterChain of flip, beauty,
 * picture-mask, RTC, watermark and custom-texture filters, and hands the result to an
 * RtmpStreamPublisher, with a Streamer tying the three together. The RTC engine helper is
 * configured during init and later joins or leaves channels on demand; its event handler starts
 * and stops remote rendering inside the RtcFilter and forwards events to rtcListener. Publisher
 * and camera reports come back through onStreamingStateChanged and notifyStreamState, which update
 * the inherited connected, streaming and streamStatus state and pass it to streamListener.
 * initStreamer must run before the other calls, since the pipeline members stay null until it
 * does, and they stay null for good if the config has no stream view.
 */
package com.selterel.stream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.selterel.streamproxy.core.BaseStreamer;
import com.selterel.streamproxy.core.StreamCallback2;
import com.selterel.streamproxy.util.MediaUtils;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StagesConfig;
import com.selterel.streamproxy.config.StreamConfig;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.widget.LzStreamView;
import com.calvavel.stream.PlustreamAudioRecordExternal;
import com.calvavel.stream.PlustreamFactory;
import com.calvavel.stream.RendererCommon;
import com.calvavel.stream.SurfaceViewRenderer;
import com.calvavel.stream.lz.BeautyFilter;
import com.calvavel.stream.lz.CameraVideoSource;
import com.calvavel.stream.lz.CustomTexProcessFilter;
import com.calvavel.stream.lz.FaceRenderFilter;
import com.calvavel.stream.lz.FlipFilter;
import com.calvavel.stream.lz.PictureMaskFilter;
import com.calvavel.stream.lz.RtcFilter;
import com.calvavel.stream.lz.RtmpStreamPublisher;
import com.calvavel.stream.lz.Streamer;
import com.calvavel.stream.lz.StreamingProfile;
import com.calvavel.stream.lz.VideoFilterChain;
import com.calvavel.stream.lz.WaterMarkFilter;
import com.fensatix.ISNMediaRtcEngineEventHandler;
import com.fensatix.FENSATIXEventHandler;
import com.fensatix.FensaTixRtcEngineHelper;
import com.fensatix.VideoCanvas;

/**
 * Registered as the camera source's state callback in initStreamer, so camera-switch results and
 * stream statistics arrive in notifyStreamState.
 */
public class SelfRtcStreamer extends BaseStreamer implements FaceRenderFilter.FaceRenderCallback, Streamer.StreamStateEvents {
    private static final String TAG = SelfRtcStreamer.class.getSimpleName();
    /*************  helper  *********/
    private Context context;
    /**
     * Created in every initStreamer call; it receives source, chain and publisher through init,
     * and capture and publishing are started and stopped through it rather than on the parts
     * directly.
     */
    private Streamer streamer;
    private CameraVideoSource cameraSource;
    /**
     * Preview surface taken from the configured SelfStreamView; when there is no view it stays
     * null and the rest of the pipeline is never built.
     */
    private SurfaceViewRenderer localSurfaceView;
    private RtmpStreamPublisher rtmpPublisher;
    private VideoFilterChain filterChain;
    /**
     * Used by setBeautyFilter and updatePreviewSurface only when beautyFilter is null, and by
     * switchStage as its only target.
     */
    private FaceRenderFilter faceRenderFilter;
    private RtcFilter rtcFilter;
    private BeautyFilter beautyFilter;
    private CustomTexProcessFilter customTexFilter;
    private PictureMaskFilter pictureMaskFilter;
    private FlipFilter flipFilter;

    /**
     * Value returned by isFrontCamera; switchCamera flips it at once and the CAMERA_SWITCHED event
     * then sets or reverts it.
     */
    private boolean frontCamera = true;
    /**
     * Cleared while a switch is in flight, so a second switchCamera call is refused until
     * CAMERA_SWITCHED arrives, whether the switch succeeded or failed.
     */
    private boolean cameraSwitchAllowed = true;  //切换摄像头是否允许
    /**
     * True while the preview runs on a caller-supplied view; onVisible and onHidden then leave
     * localSurfaceView and capture alone.
     */
    private boolean remotePreview = false;
    /**
     * Stored by joinChannel2 and cleared on leaving; getRemoteView returns null while it is null,
     * and onUserJoined passes it to rtcListener.
     */
    private String channelId = null;
    private FensaTixRtcEngineHelper rtcEngineHelper;

    public SelfRtcStreamer(Context context) {
        this.context = context;
    }

    @Override
    public void initStreamer(StreamSource request, StreamSourceCallback listener) {
        // The base call comes first because everything below reads the inherited streamConfig.
        super.initStreamer(request, listener);
        streamer = new Streamer(context);
        PlustreamFactory.enableDebugLog(streamConfig.isLogEnabled());
        // The cast expects a SelfStreamView; a non-null view of another type throws
        // ClassCastException here.
        SelfStreamView lzStreamView = (SelfStreamView) streamConfig.getStreamView();
        if (lzStreamView != null) {
            this.localSurfaceView = lzStreamView.getSurfaceView();
            // The renderer, camera source, RTC filter and flip filter are all given the same
            // Streamer.rootEgl context.
            localSurfaceView.init(Streamer.rootEgl.getEglBaseContext(), null);
            localSurfaceView.setZOrderMediaOverlay(true);
            localSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localSurfaceView.setMirror(false);
            localSurfaceView.requestLayout();
            lzStreamView.getContainer().setPosition(0, 0, 100, 100);

            //初始化视频源,选择摄像头等
            CameraVideoSource.CameraConfig cameraConfig = new CameraVideoSource.CameraConfig();
            // The orientation flag is true in portrait, the inverse of isLandSpace; width, height
            // and frame rate are read from entries 0, 1 and 2 of StreamConfig.videoSourceConfig.
            cameraConfig.setOutputOrientation(!streamConfig.isLandSpace()).setFrontCamera(frontCamera)
                    .setVideoSourceWidth(StreamConfig.videoSourceConfig[0])
                    .setVideoSourceHeight(StreamConfig.videoSourceConfig[1])
                    .setVideoSourceFrameRate(StreamConfig.videoSourceConfig[2]);
            cameraSource = new CameraVideoSource(localSurfaceView, cameraConfig, Streamer.rootEgl.getEglBaseContext());
            cameraSource.init();
            cameraSource.setSourceStateCallback(this);//监听摄像头状态, EGL预览创建,摄像头打开, 错误信息

            rtcEngineHelper = new FensaTixRtcEngineHelper();
            rtcFilter = new RtcFilter(rtcEngineHelper, Streamer.rootEgl.getEglBaseContext(), localSurfaceView);
            // At start only beautyFilter has preview enabled; updatePreviewSurface later moves
            // preview between it and the camera source.
            rtcFilter.enablePreview(false);

            flipFilter = new FlipFilter();
            flipFilter.init(localSurfaceView, Streamer.rootEgl.getEglBaseContext());

            beautyFilter = new BeautyFilter();
            beautyFilter.init(localSurfaceView);
            // Beauty starts off; setBeautyFilter switches it on when the type leaves
            // TYPE_FILTER_CLOSE.
            beautyFilter.switchBeauty(false);
            beautyFilter.enablePreview(true);

            Bitmap watermark = MediaUtils.loadBitmap(streamConfig.getAppFilePath() + StreamConfig.watermarkFileName);
            // point is 0.12 in portrait and 0.18 in landscape; it is passed to the watermark
            // filter right after the fixed 0.84.
            float point = 0.12f;
            if (streamConfig.isLandSpace()) {
                point = 0.18f;
            }
            WaterMarkFilter waterMarkFilter = new WaterMarkFilter();
            waterMarkFilter.init(watermark, 0.84f, point);

            pictureMaskFilter = new PictureMaskFilter();
            // Both orientation backgrounds are decoded up front, and the mask stays disabled until
            // setMaskEnabled(true).
            Bitmap bg_port = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_mask_pic_port);
            Bitmap bg_land = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_mask_pic_land);
            pictureMaskFilter.init(bg_port, bg_land);
            pictureMaskFilter.setEnablePictureMask(false);

            //自定义视频数据扩展
            customTexFilter = new CustomTexProcessFilter();
            customTexFilter.init();

            //初始化filter chain
            filterChain = new VideoFilterChain();
            // Filters are added in the sequence flip, beauty, mask, RTC, watermark, custom
            // texture, and release() frees the chain as one unit.
            filterChain.addFilter(flipFilter);
            filterChain.addFilter(beautyFilter);
            filterChain.addFilter(pictureMaskFilter);
            filterChain.addFilter(rtcFilter);
            filterChain.addFilter(waterMarkFilter);
            filterChain.addFilter(customTexFilter);

            // Must follow the creation of rtcEngineHelper above, because it starts that helper's
            // worker thread and registers the event handler on it.
            configureRtcEngine();

            // mProfile holds {width, height, frame rate, bitrate}; getResolution guarantees
            // exactly four entries.
            int[] mProfile = getResolution();
            // The keyframe interval of 4 and audio record type 2 are fixed, portrait is the
            // inverse of isLandSpace, and the RTMP URL is only added later by startPublishing.
            RtmpStreamPublisher.RtmpConfig config = new RtmpStreamPublisher.RtmpConfig();
            config.setVideoWidth(mProfile[0]) //通过profile传入分辨率
                    .setVideoHeight(mProfile[1])
                    .setVideoKeyFrameInterval(4)
                    .setVideoFrameRate(mProfile[2])
                    .setVideoBitrate(mProfile[3])
                    .setPortrait(streamConfig.isLandSpace() ? false : true)
                    .setHardwareEncoder(streamConfig.isHardCodec())
                    .setAudioRecordType(2)
                    .setScreenRecorder(false);

            rtmpPublisher = new RtmpStreamPublisher();
            rtmpPublisher.init(config, this);

            // startCapture on the next line calls streamer.startSource, so the streamer must be
            // given its parts first.
            streamer.init(cameraSource, filterChain, rtmpPublisher);

            startCapture();//打开摄像头开始预览直播
        }
    }

    /**
     * Asks MediaUtils.resolveProfile for {width, height, frame rate, bitrate}. It falls back to
     * StreamConfig.defaultResolution when the call throws, including when the profile is not an
     * Integer, or when the result is null or not exactly four long. initStreamer and getOutputSize
     * both call it afresh.
     */
    public int[] getResolution() {
        int[] mProfile = null;
        try {
            mProfile = MediaUtils.resolveProfile((Integer) streamConfig.getStreamProfile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mProfile == null || mProfile.length != 4)
            mProfile = StreamConfig.defaultResolution;
        return mProfile;
    }

    @Override
    public void setFilterListener(StreamCallback2 filterListener) {
        super.setFilterListener(filterListener);
        if (customTexFilter != null)
            customTexFilter.setListener(filterListener);
    }

    @Override
    public int[] getOutputSize() {
        int[] mProfile = getResolution();
        int[] size = new int[4];
        size[2] = mProfile[2];
        size[3] = mProfile[3];
        if (streamConfig.isLandSpace()) {
            size[0] = mProfile[0];//amw:width
            size[1] = mProfile[1];//amh:height
        } else {
            size[0] = mProfile[1];
            size[1] = mProfile[0];
        }
        return size;
    }

    @Override
    public boolean startCapture() {
        streamer.startSource();
        return super.startCapture();
    }

    @Override
    public boolean stopCapture() {
        streamer.stopSource();
        return super.stopCapture();
    }

    @Override
    public boolean startPublishing(StreamSource streamSource) {
        boolean started = false;
        if (rtmpPublisher != null && streamSource != null) {
            // The setter returns the config itself, so the updated object is handed straight back
            // to updateConfig.
            rtmpPublisher.updateConfig(rtmpPublisher.getConfig().setRtmpUrl(streamSource.getStreamUrl()));
            if (streamer != null) {//初始化推流信息
                streamer.startPublish();
            }
            started = super.startPublishing(streamSource);
        }
        return started;
    }

    @Override
    public boolean stopPublishing() {
        if (streamer != null) {
            streamer.stopPublish();
        }
        if (rtcEngineHelper != null) {
            rtcEngineHelper.getWorkerThread().leaveChannel(channelId);
        }
        if (rtcFilter != null) {
            rtcFilter.stop();
            channelId = null;
        }
        return super.stopPublishing();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!remotePreview) {
            if (localSurfaceView != null)
                localSurfaceView.setVisibility(View.VISIBLE);
            if ((pictureMaskFilter == null || !pictureMaskFilter.isMasked()) && !capturing)
                startCapture();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (!remotePreview) {
            if (localSurfaceView != null)
                localSurfaceView.setVisibility(View.INVISIBLE);
            if ((pictureMaskFilter == null || !pictureMaskFilter.isMasked()) && capturing)
                stopCapture();
        }
    }

    @Override
    public void release() {
        super.release();
        //资源回收
        if (streamer != null) {
            streamer.stopSource();
            streamer.stopPublish();
        }
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (rtcFilter != null) {
            rtcFilter.stop();
            rtcFilter.release();
            rtcFilter = null;
        }
        if (rtcEngineHelper != null) {
            rtcEngineHelper.getWorkerThread().exit();
            rtcEngineHelper = null;
        }
        if (filterChain != null) {
            filterChain.release();
            filterChain = null;
        }
        if (rtmpPublisher != null) {
            rtmpPublisher.release();
            rtmpPublisher = null;
        }
        if (streamer != null) {
            streamer.release();
            streamer = null;
        }
    }

    /*************************
     * 美颜 切换摄像头
     ***************************/
    @Override
    public boolean setMaskEnabled(boolean enabled) {
        // Enabling reaches the filter whenever it exists and also sets remotePreview back to
        // false. Disabling reaches it only while a mask is showing, so disabling an unmasked
        // stream returns false, as does any call before a mask filter is built.
        if (pictureMaskFilter != null && (enabled || pictureMaskFilter.isMasked())) {
            if (enabled) remotePreview = false;
            pictureMaskFilter.setEnablePictureMask(enabled);
            return true;
        }
        return false;
    }

    @Override
    public boolean switchPreview(boolean remote, LzStreamView streamView) {
        if (remote) setMaskEnabled(false);
        if ((streamView instanceof SelfStreamView)
                && streamView.getSurfaceView() != null) {
            SelfStreamView lzStreamView = (SelfStreamView) streamView;
            if (remote) {
                streamView.getSurfaceView().setVisibility(View.VISIBLE);
                updatePreviewSurface(true, lzStreamView);
            } else {
                // remote is false here, so localSurfaceView is restored before the given view is
                // hidden, the reverse of the remote branch.
                updatePreviewSurface(remote, lzStreamView);
                streamView.getSurfaceView().setVisibility(View.INVISIBLE);
            }
        }
        remotePreview = remote;
        return true;
    }

    @Override
    public boolean setMute(boolean mute) {
        // Returns false when there is no publisher, otherwise the publisher's result.
        return rtmpPublisher == null ? false : rtmpPublisher.setMute(mute);
    }

    @Override
    public boolean setFlashlight(boolean flashlight) {
        // Opens or closes the flash according to the flag; returns false when there is no camera
        // source.
        return cameraSource == null ? false : flashlight ? cameraSource.openFlashlight() : cameraSource.closeFlashlight();
    }

    @Override
    public boolean switchCamera() {
        boolean result = false;
        // Refused while MediaUtils.isThrottled(1000L) says so, while an earlier switch still
        // awaits CAMERA_SWITCHED, or when there is no camera source. Otherwise it starts the
        // switch and returns true before the outcome is reported.
        if (!MediaUtils.isThrottled(1000L) && cameraSwitchAllowed && cameraSource != null) {
            cameraSwitchAllowed = false;
            cameraSource.switchCamera();
            // Toggled at once so isFrontCamera answers right away. A successful CAMERA_SWITCHED
            // later overwrites it with the reported facing; a failed one toggles it back.
            frontCamera = !frontCamera ? true : false;
            result = true;
        }
        return result;
    }

    @Override
    public boolean setBeautyFilter(CameraFilter newFilter) {
        int[] filterArgs = null;
        if (this.cameraFilter == CameraFilter.TYPE_FILTER_CLOSE &&
                newFilter != CameraFilter.TYPE_FILTER_CLOSE) {
            if (beautyFilter != null)
                beautyFilter.switchBeauty(true);
            else if (faceRenderFilter != null)
                faceRenderFilter.showBeauty(true);
        }
        this.cameraFilter = newFilter;
        if (this.cameraFilter == CameraFilter.TYPE_FILTER_1) {
            filterArgs = StreamingProfile.PLU_FILTER_1;
        } else if (this.cameraFilter == CameraFilter.TYPE_FILTER_2) {
            filterArgs = StreamingProfile.PLU_FILTER_2;
        } else if (this.cameraFilter == CameraFilter.TYPE_FILTER_3) {
            filterArgs = StreamingProfile.PLU_FILTER_3;
        } else if (this.cameraFilter == CameraFilter.TYPE_FILTER_NONE) {
            filterArgs = StreamingProfile.PLU_FILTER_0;
        } else if (this.cameraFilter == CameraFilter.TYPE_FILTER_CLOSE) {

        }

        if (beautyFilter != null) {
            if (filterArgs != null)
                beautyFilter.updateBeauty(filterArgs);
            else
                beautyFilter.switchBeauty(false);
        } else if (faceRenderFilter != null) {
            // faceRenderFilter takes four separate values, so an array of any other length is
            // handled like no filter and hides beauty.
            if (filterArgs != null && filterArgs.length == 4)
                faceRenderFilter.setBeauty(filterArgs[0], filterArgs[1], filterArgs[2], filterArgs[3]);
            else
                faceRenderFilter.showBeauty(false);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean switchStage(StagesConfig stagesConfig) {
        if (this.faceRenderFilter != null && stagesConfig != null) {
            if ((this.stagesConfig == null ||
                    this.stagesConfig.isHideStage()) && stagesConfig.isShowStage()) {
                this.faceRenderFilter.showDetector(true);
            }
            if (faceRenderFilter.isShowGift()) {
                if (stagesConfig.event == StagesConfig.EVENT.EVENT_GIFT)
                    return false;
                else
                    return this.faceRenderFilter.switchStage(stagesConfig);
            } else {
                this.stagesConfig = stagesConfig;
                return this.faceRenderFilter.switchStage(stagesConfig);
            }
        }
        return false;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public boolean isRemotePreview() {
        return remotePreview;
    }

    /*************************
     * 推流状态
     ***************************/

    @Override
    public void onStreamingStateChanged(StreamingProfile.State state, Object extra) {
        StreamState streamState = null;
        if (state == StreamingProfile.State.CONNECTED) {
            streamState = StreamState.READY;
            connected = true;
        } else if (state == StreamingProfile.State.STREAMING) {
            streamState = StreamState.STREAMING;
            streaming = true;
        } else if (state == StreamingProfile.State.RECONNECT) {
            // stopPublishing also leaves the RTC channel, so a reconnect ends any call in
            // progress.
            stopPublishing();
            streamState = StreamState.RECONNECT;
        } else if (state == StreamingProfile.State.DISCONNECTED) {
            stopPublishing();
            streamState = StreamState.DISCONNECTED;
        }
        Log.e(TAG, ">>>SuipaiStreaming---onStreamingStateChanged: " + state + "  d1:" + extra);
        if (streamListener != null && streamState != null) streamListener.onStateChanged(streamState, streamStatus);
    }

    @Override
    public void notifyStreamState(StreamingProfile.State state, Object d1, Object d2) {
        if (streamStatus != null) {
            Log.e(TAG, ">>>SuipaiStreaming---notifyStreamState: " + state + "  d1:" + d1 + "  d2:" + d2);
            try {
                if (state == StreamingProfile.State.AV_FPS) {
                    if (!isConnected() || !isStreaming()) return;
                    streamStatus.audioFps = Math.round((double) d1);
                    streamStatus.videoFps = Math.round((double) d2);
                    Log.e(TAG, ">>>speed---audioFps:" + streamStatus.audioFps + "  videoFps:" + streamStatus.videoFps);
                } else if (state == StreamingProfile.State.AV_BITRATE) {
                    if (!isConnected() || !isStreaming()) return;
                    // The video bitrate is d2 divided by 1024 and rounded, so 262144 becomes 256.
                    streamStatus.videoBitrate = Math.round((double) d2 / 1024);
                    Log.e(TAG, ">>>speed---videoBitrate:" + streamStatus.videoBitrate);
                } else if (state == StreamingProfile.State.TOTAL_BITRATE) {
                    if (!isConnected() || !isStreaming()) return;
                    // The total bitrate is d1 divided by 1000 and rounded, then floored at zero:
                    // 1536000 becomes 1536, and any negative result becomes 0.
                    streamStatus.totalBitrate = Math.round((double) d1 / 1000);
                    if (streamStatus.totalBitrate < 0) streamStatus.totalBitrate = 0;
                    Log.e(TAG, ">>>speed---avBytesPs:" + streamStatus.totalBitrate + "kbps");
                } else if (state == StreamingProfile.State.CAMERA_SWITCHED) {
                    // d2 carries success. On success, d1 is the new facing, the beauty settings
                    // are reapplied with the current type, and switching is allowed again.
                    boolean success = (boolean) d2;
                    if (success) {
                        setBeautyFilter(this.cameraFilter);
                        frontCamera = (boolean) d1;
                        cameraSwitchAllowed = true;
                    } else {
                        // Undoes the early toggle made in switchCamera, and d1 is only logged.
                        frontCamera = !frontCamera;
                        cameraSwitchAllowed = true;
                        Log.e(TAG, ">>>onCameraSwitchError" + d1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Listeners hear only after AV_FPS and TOTAL_BITRATE, so an AV_BITRATE value surfaces
            // with the next of those; the early returns above skip this notice.
            if ((state == StreamingProfile.State.AV_FPS ||
                    state == StreamingProfile.State.TOTAL_BITRATE) &&
                    streamListener != null)
                streamListener.onStatusChanged(streamStatus);
        }
    }

    /*************************
     * 滤镜和人脸监听
     ***************************/
    @Override
    public void onFirstReco() {
        Log.e(">>>", ">>>dealFaceType---onFirstReco -----初始识别成功!!!");
    }

    @Override
    public void onFaceResult(int... type) {
        if (streaming && !faceDetectStopped) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < type.length; i++) {
                switch (type[i]) {
                    case 1:
                    case 3:
                        sb.append("Eye(L&R)  ; \n");
                        break;
                    case 2:
                        sb.append("Mouth(L&R)  ; \n");
                        break;
                    case 6:
                        sb.append("TurnLeft(&S)  ; \n");
                        break;
                    case 7:
                        sb.append("TurnRight(&S)  ; \n");
                        break;
                    default:
                        sb.append("Smile  ; \n");
                        break;
                }
            }
            Log.e(">>>", ">>>ppp>>>dealFaceType---onFaceResult -----" + sb);
        }
    }

    @Override
    public boolean isNeedCheck() {
        return (this.stagesConfig != null && this.stagesConfig.isShowStage()) || (this.streamStatus != null && this.streamStatus.needCheck);
    }

    @Override
    public void onStageStatus(boolean finish) {
        if (streamListener != null) {
            this.streamStatus.needCheck = !finish && this.stagesConfig != null && this.stagesConfig.isShowStage();
            streamListener.onStateChanged(StreamState.FACE_FIND_RESULT, streamStatus);
        }
    }

    @Override
    public boolean onStageFinish() {
        // Returns false without a listener, otherwise the listener's answer.
        return streamListener != null && streamListener.onStageFinish();
    }


    /*************************
     * RTC 音视频交互
     ***************************/
    private String logPath;

    /**
     * Starts and configures the RTC worker thread, attaches the external audio helper as its
     * remote audio and video callback, and installs the event handler that links channel events to
     * rtcFilter and rtcListener. audioRecordSelfEnable is set true here, false by joinChannel2 and
     * true again by leaveChannel2.
     */
    private void configureRtcEngine() {
        int profile = streamConfig.getVideoProfile();
        // A video profile of 0 is replaced by 38 and any other value passes through unchanged;
        // joinChannel2 applies the same rule.
        int videoProfile = profile == 0 ? 38 : profile;
        logPath = streamConfig.getAppFilePath() + StreamConfig.logFileName;
        rtcEngineHelper.initWorkerThread(context, "YOUR_RTC_APP_ID",
                2, logPath);
        // The orientation flag given to configEngine is the inverse of isLandSpace.
        rtcEngineHelper.getWorkerThread().configEngine(1,
                videoProfile, !streamConfig.isLandSpace(), 44100);
        PlustreamAudioRecordExternal.audioRecordSelfEnable(true);
        PlustreamAudioRecordExternal.PlustreamAudioRecordExternalHelper rtcCallbackHelper = new PlustreamAudioRecordExternal.PlustreamAudioRecordExternalHelper();
        rtcEngineHelper.getWorkerThread().addRemoteAudioAndVideoCallback(rtcCallbackHelper);
        // Most callbacks are empty. The ones with bodies start or stop rendering in rtcFilter or
        // forward to rtcListener, and each checks its target for null first.
        rtcEngineHelper.getWorkerThread().addEventHandler(new FENSATIXEventHandler() {
            @Override
            public void onWarning(int warn) {
            }

            @Override
            public void onError(int err) {
                if (rtcListener != null) {
                    rtcListener.onError(err);
                }
            }

            @Override
            public void onApiCallExecuted(String api, int error) {
            }

            @Override
            public void onCameraReady() {

            }

            @Override
            public void onVideoStopped() {

            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                Log.e(TAG, "onJoinChannelSuccess");
                if (rtcFilter != null)
                    rtcFilter.start(true);
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                Log.e(TAG, "on rejoin channel success ");
                if (rtcListener != null) {
                    rtcListener.onRejoinChannelSuccess(channel, uid, elapsed);
                }
            }

            @Override
            public void onLeaveChannel(ISNMediaRtcEngineEventHandler.RtcStats stats) {

            }

            @Override
            public void onRtcStats(ISNMediaRtcEngineEventHandler.RtcStats stats) {
            }

            @Override
            public void onAudioVolumeIndication(ISNMediaRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            }

            @Override
            public void onLastmileQuality(int quality) {
            }

            // Tells the listener, using the channelId stored by joinChannel2, and then starts
            // rendering this uid inside rtcFilter.
            @Override
            public void onUserJoined(int uid, int elapsed) {
                if (rtcListener != null) {
                    rtcListener.onUserJoined(channelId, uid, elapsed);
                }
                if (rtcFilter != null)
                    rtcFilter.setRemoteVideoRenderStart(uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                if (rtcFilter != null)
                    rtcFilter.setRemoteVideoRenderStop(uid);
                if (rtcListener != null) {
                    rtcListener.onUserOffline(uid, reason);
                }
            }

            @Override
            public void onUserMuteAudio(int uid, boolean mute) {
            }

            @Override
            public void onUserMuteVideo(int uid, boolean mute) {
            }

            @Override
            public void onUserEnableVideo(int uid, boolean enable) {
            }

            @Override
            public void onRemoteVideoStats(ISNMediaRtcEngineEventHandler.RemoteVideoStats stats) {
            }

            @Override
            public void onLocalVideoStats(ISNMediaRtcEngineEventHandler.LocalVideoStats stats) {

            }

            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

            }

            @Override
            public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                if (rtcListener != null)
                    rtcListener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }

            @Override
            public void onVideoSizeChanged(int uid, int width, int height, int rotation) {

            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            }


            @Override
            public void onConnectionLost() {
                if (rtcListener != null)
                    rtcListener.onConnectionLost();
            }

            @Override
            public void onConnectionInterrupted() {

            }

            @Override
            public void onRefreshRecordingServiceStatus(int status) {

            }

            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {

            }

            @Override
            public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {

            }

            @Override
            public void onMediaEngineLoadSuccess() {

            }

            @Override
            public void onMediaEngineStartCallSuccess() {

            }

            @Override
            public void onAudioMixingFinished() {

            }

            @Override
            public void onAudioQuality(int uid, int quality, short delay, short lost) {

            }

            @Override
            public void onAudioRouteChanged(int routing) {

            }

            @Override
            public void onFirstLocalAudioFrame(int elapsed) {

            }

            @Override
            public void onFirstRemoteAudioFrame(int uid, int elapsed) {

            }

            @Override
            public void onActiveSpeaker(int uid) {

            }

            @Override
            public void onAudioEffectFinished(int soundId) {

            }

            @Override
            public void onLeaveChannelCalled() {

            }

            @Override
            public void onRequestChannelKey() {

            }

            @Override
            public void onRtcEngineCreateFailed(String err) {
                if (rtcListener != null) {
                    rtcListener.onError(-1);
                }
            }
        });
    }

    @Override
    public boolean joinChannel2(final String token, final String channelId, final String userId) {
        if (TextUtils.isEmpty(channelId)) return false;
        boolean successed = false;
        try {
            final int uid = Integer.valueOf(userId);
            this.channelId = channelId;

            if (rtcEngineHelper != null) {
                // A local copy keeps the helper for the thread even if release later nulls the
                // field.
                final FensaTixRtcEngineHelper helper = rtcEngineHelper;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PlustreamAudioRecordExternal.audioRecordSelfEnable(false);
                        // The worker thread is recreated with the same arguments and logPath as in
                        // configureRtcEngine if it is gone, and the engine is reconfigured before
                        // every join.
                        if (helper.getWorkerThread() == null) {
                            helper.initWorkerThread(context, "YOUR_RTC_APP_ID",
                                    2, logPath);
                        }
                        int profile = streamConfig.getVideoProfile();
                        int videoProfile = profile == 0 ? 38 : profile;
                        helper.getWorkerThread().configEngine(1,
                                videoProfile, !streamConfig.isLandSpace() ? true : false, 44100);
                        helper.getWorkerThread().joinChannel(token, channelId, uid);
                    }

                }).start();
            }
            successed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return successed;
    }

    @Override
    public boolean leaveChannel2(String channelId) {
        boolean successed = false;
        PlustreamAudioRecordExternal.audioRecordSelfEnable(true);
        if (TextUtils.isEmpty(channelId)) return false;

        if (rtcEngineHelper != null) {
            try {
                // Failures from getRenderView are caught so the leave below still happens.
                rtcEngineHelper.getRenderView(context).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (rtcEngineHelper != null) {
            rtcEngineHelper.getWorkerThread().leaveChannel(channelId);
        }
        if (rtcFilter != null) {
            rtcFilter.stop();
            this.channelId = null;
            successed = true;
        }
        return successed;
    }

    @Override
    public void reconfigureRtc() {
        // Has the worker thread reconfigure the engine; does nothing after release.
        if (rtcEngineHelper != null) rtcEngineHelper.getWorkerThread().reconfigure();
    }

    @Override
    public void setRemoteVideoRect(int physical, float x, float y, int w, int h) {
        if (rtcFilter != null) {
            rtcFilter.setRemoteVideoRect(physical, x, y, w, h);
        }
    }

    @Override
    public SurfaceView getRemoteView(int uid) {
        SurfaceView surfaceView = null;
        if (isConnected() && isStreaming() && context != null && channelId != null) {
            try {
                surfaceView = this.rtcEngineHelper.getRenderView(context);
                surfaceView.setVisibility(View.VISIBLE);
                this.rtcEngineHelper.getWorkerThread().setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
            } catch (Exception e) {
                e.printStackTrace();
                surfaceView = null;
            }
        }
        return surfaceView;
    }

    //音视频准备完成,切换视屏为rtcsurfaceview
    private void updatePreviewSurface(boolean directReplace, SelfStreamView lzStreamView) {
        if (localSurfaceView == null || cameraSource == null) return;
        if (directReplace) {//是否直接替换
            if (lzStreamView == null) return;
            SurfaceViewRenderer surfaceView = lzStreamView.getSurfaceView();
            if (!lzStreamView.isSurfaceInitialized()) {
                Log.e(TAG, ">>>p>getRemoteVideo---isSurfaceInit!");
                try {
                    // Set-up errors are caught and logged, and the surface is still used below.
                    surfaceView.init(Streamer.rootEgl.getEglBaseContext(), null);
                    surfaceView.setZOrderMediaOverlay(true);
                    surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    // The replacement surface is mirrored, while initStreamer sets
                    // localSurfaceView unmirrored.
                    surfaceView.setMirror(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            surfaceView.setVisibility(View.VISIBLE);
            surfaceView.requestLayout();
            //准备UI显示
            cameraSource.setNewPreviewSurface(surfaceView);
            if (faceRenderFilter != null) {
                faceRenderFilter.enablePreview(false);
            } else if (beautyFilter != null) {
                beautyFilter.enablePreview(false);
            }
            cameraSource.enablePreview(true);
            if (localSurfaceView != null)
                localSurfaceView.setVisibility(View.INVISIBLE);
        } else {
            localSurfaceView.setVisibility(View.VISIBLE);
            cameraSource.setNewPreviewSurface(localSurfaceView);
            cameraSource.enablePreview(false);
            if (faceRenderFilter != null) {
                faceRenderFilter.enablePreview(true);
            } else if (beautyFilter != null) {
                beautyFilter.enablePreview(true);
            }
            if (lzStreamView != null) {
                SurfaceViewRenderer surfaceView = lzStreamView.getSurfaceView();
                if (surfaceView != null)
                    surfaceView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
