/*
 * Builds its own capture and RTC pipeline as soon as it is constructed: a Streamer, a black
 * SurfaceViewRenderer preview, a front CameraVideoSource sized from StreamConfig, and an RtcFilter
 * that is the only filter in the chain and is tied to the RTC helper. The helper's worker thread
 * is set up with appId and an event handler before the source starts. joinChannel and leaveChannel
 * forward the fields saved by setChannelInfo to that worker thread. A join success starts the
 * filter and notifies stateListener, and a first decoded remote frame yields a remote view for
 * onViewLongClick; release tears everything down and clears each field.
 */
package com.selterel.tga.clean.linkmic.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;

import com.selterel.streamproxy.config.StreamConfig;
import com.calvavel.stream.RendererCommon;
import com.calvavel.stream.SurfaceViewRenderer;
import com.calvavel.stream.lz.CameraVideoSource;
import com.calvavel.stream.lz.RtcFilter;
import com.calvavel.stream.lz.Streamer;
import com.calvavel.stream.lz.StreamingProfile;
import com.calvavel.stream.lz.VideoFilterChain;
import com.fensatix.ISNMediaRtcEngineEventHandler;
import com.fensatix.FENSATIXEventHandler;
import com.fensatix.FensaTixRtcEngineHelper;
import com.fensatix.VideoCanvas;

public class SelfLinkMicHelper extends CoreLinkMicHelper implements Streamer.StreamStateEvents {
    /**
     * All five fields are created in startStreaming and set back to null by release; joinChannel,
     * leaveChannel and showRemoteView check rtcHelper for null before using it.
     */
    private FensaTixRtcEngineHelper rtcHelper;
    private CameraVideoSource cameraSource;
    private SurfaceViewRenderer previewRenderer;
    private Streamer streamer;
    private RtcFilter rtcFilter;

    public SelfLinkMicHelper(Context context) {
        super(context);

        // The camera and RTC worker start here, before any channel info or listener can be set, so
        // listeners only see callbacks that fire after they are assigned.
        startStreaming();
    }


    public void startStreaming() {
        streamer = new Streamer(context);
        // Read as {width, height, frame rate}, so the array needs at least three entries; for
        // {1280, 720, 30} the camera is asked for 1280x720 at 30 frames per second.
        int[] videoSize = getVideoSourceSize();
        previewRenderer = new SurfaceViewRenderer(context);
        previewRenderer.setBackgroundColor(Color.BLACK);
        // The renderer, the camera source and the RtcFilter are all built on the same
        // Streamer.rootEgl base context.
        previewRenderer.init(Streamer.rootEgl.getEglBaseContext(), null);
        previewRenderer.setZOrderMediaOverlay(true);
        previewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        previewRenderer.setMirror(false);
        previewRenderer.requestLayout();
        CameraVideoSource.CameraConfig cameraConfig = new CameraVideoSource.CameraConfig();
        // Front camera with output orientation on; the preview itself is not mirrored, per
        // setMirror(false) above.
        cameraConfig.setOutputOrientation(true).setFrontCamera(true)
                .setVideoSourceWidth(videoSize[0]).setVideoSourceHeight(videoSize[1])
                .setVideoSourceFrameRate(videoSize[2]);
        cameraSource = new CameraVideoSource(previewRenderer, cameraConfig, Streamer.rootEgl.getEglBaseContext());
        cameraSource.init();
        // Registers this object, whose StreamStateEvents methods are both empty, as the source's
        // state callback.
        cameraSource.setSourceStateCallback(this);


        rtcHelper = new FensaTixRtcEngineHelper();
        // The filter receives both the RTC helper and the preview renderer, with its own preview
        // turned off, and becomes the only filter in the chain that streamer.init receives.
        rtcFilter = new RtcFilter(rtcHelper, Streamer.rootEgl.getEglBaseContext(),
                previewRenderer);
        rtcFilter.enablePreview(false);
        VideoFilterChain videoFilterChain = new VideoFilterChain();
        videoFilterChain.addFilter(rtcFilter);

        if (videoListener != null) {
            videoListener.onViewClick(previewRenderer);
        }

        // initRtcEngine needs the rtcHelper created above, and it runs before the streamer is
        // initialised and its source started.
        initRtcEngine();

        streamer.init(cameraSource, videoFilterChain, null);
        streamer.startSource();
    }

    void initRtcEngine() {
        // initWorkerThread has to come first, because configEngine and addEventHandler both go
        // through the worker thread that getWorkerThread returns.
        rtcHelper.initWorkerThread(context, appId, 2, "");
        rtcHelper.getWorkerThread().configEngine(1, 38, false, 44100);

        // Of this handler's callbacks, only join success, error and first remote video decoded do
        // anything; the rest are empty.
        rtcHelper.getWorkerThread().addEventHandler(new FENSATIXEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // Starts the filter with true once the channel is joined. Both this call and the
                // listener call run on whatever thread the helper delivers events on, and neither
                // is posted to the UI thread.
                if (rtcFilter != null) {
                    rtcFilter.start(true);
                }
                if (stateListener != null) {
                    stateListener.onJoinSuccess();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

            }

            @Override
            public void onWarning(int warn) {

            }

            @Override
            public void onError(int err) {
                if (stateListener != null) {
                    stateListener.onError(err);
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
            public void onAudioQuality(int uid, int quality, short delay, short lost) {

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
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

            }

            @Override
            public void onLastmileQuality(int quality) {

            }

            @Override
            public void onUserJoined(int uid, int elapsed) {

            }

            @Override
            public void onUserOffline(int uid, int reason) {

            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {

            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {

            }

            @Override
            public void onUserEnableVideo(int uid, boolean enabled) {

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
            public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
                // Only remote view creation is moved to the UI thread, and only when context is an
                // Activity; otherwise the event is dropped.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRemoteView(uid);
                        }
                    });
                }
            }

            @Override
            public void onVideoSizeChanged(int uid, int width, int height, int rotation) {

            }

            @Override
            public void onConnectionLost() {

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
            public void onRequestChannelKey() {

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
            public void onRtcEngineCreateFailed(String error) {

            }
        });
    }

    @Override
    public void setChannelInfo(String name, String key, int uid) {
        // Only stores the values, which the next joinChannel uses; unlike OriginalLinkMicHelper,
        // no permission request or engine start happens here.
        super.setChannelInfo(name, key, uid);
    }

    /**
     * Runs on the UI thread. A render view from the helper is tagged with the remote uid, made
     * visible, bound with the current remoteRenderMode through the worker thread and handed to
     * onViewLongClick; after release it does nothing.
     */
    private void showRemoteView(final int uid) {
        if (rtcHelper != null) {
            final SurfaceView surfaceView = rtcHelper.getRenderView(context);
            surfaceView.setTag(uid);
            surfaceView.setVisibility(View.VISIBLE);
            rtcHelper.getWorkerThread().setupRemoteVideo(new VideoCanvas(surfaceView, remoteRenderMode, uid));
            if (videoListener != null) {
                videoListener.onViewLongClick(surfaceView);
            }
        }
    }

    /**
     * Stream state changes reported to this object are ignored.
     */
    @Override
    public void onStreamingStateChanged(StreamingProfile.State state, Object extra) {

    }

    @Override
    public void notifyStreamState(StreamingProfile.State state, Object extra, Object payload) {

    }

    @Override
    public void joinChannel() {
        super.joinChannel();
        if (rtcHelper != null) {
            // After release, rtcHelper is null and join becomes a no-op. channelKey, channelName
            // and uid come from the last setChannelInfo call; before one, they are null and 0.
            rtcHelper.getWorkerThread().joinChannel(channelKey, channelName, uid);
        }
    }

    @Override
    public void leaveChannel() {
        super.leaveChannel();
        // Leaves by the channelName from the last setChannelInfo; after release this does nothing.
        if (rtcHelper != null) {
            rtcHelper.getWorkerThread().leaveChannel(channelName);
        }
    }

    @Override
    public void release() {
        // Release order: camera, then the RTC worker thread, then the streamer's source and the
        // streamer itself, then the preview renderer. Each field is cleared, so a second call
        // does nothing.
        super.release();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (rtcHelper != null) {
            rtcHelper.getWorkerThread().exit();
            rtcHelper = null;
        }
        if (streamer != null) {
            streamer.stopSource();
            streamer.release();
            streamer = null;
        }
        if (previewRenderer != null) {
            previewRenderer.release();
            previewRenderer = null;
        }
    }

    private int[] getVideoSourceSize() {
        // Hands back the static StreamConfig array itself rather than a copy, so startStreaming
        // reads whatever values it holds at that moment.
        return StreamConfig.videoSourceSize;
    }
}
