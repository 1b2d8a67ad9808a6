/*
 * Drives an Agora RtcEngine on top of the base helper's stored state. setChannelInfo saves the
 * channel data and, once audio and camera permissions are both granted, creates the engine,
 * enables video and starts a local preview whose view goes to videoListener.onViewClick.
 * joinChannel then joins with the saved fields. Engine callbacks are posted to the UI thread when
 * context is an Activity, where they notify stateListener or build a remote view for
 * onViewLongClick; release destroys the engine, after which isActive returns false.
 */
package com.selterel.tga.clean.linkmic.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.selterel.utils.android.LogUtil2;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class OriginalLinkMicHelper extends CoreLinkMicHelper {
    private static final String TAG = OriginalLinkMicHelper.class.getSimpleName();

    /**
     * Non-null from a successful initEngine until release; isActive reports exactly this.
     */
    private RtcEngine rtcEngine;

    public OriginalLinkMicHelper(Context context) {
        super(context);
    }

    @Override
    public boolean isActive() {
        return rtcEngine != null;
    }

    @Override
    public void setChannelInfo(String name, String key, int uid) {
        super.setChannelInfo(name, key, uid);

        // The && short-circuits, so the camera is requested only once audio is already granted. If
        // either permission is missing, a request goes out with code 22 or 23 and no call starts;
        // a later setChannelInfo made after both grants starts it.
        if (requestPermission(Manifest.permission.RECORD_AUDIO, 22)
                && requestPermission(Manifest.permission.CAMERA, 23)) {
            startCall(name, key, uid);
        }
    }

    @Override
    public void joinChannel() {
        // rtcEngine is set only after setChannelInfo has started the call. Calling this earlier,
        // or after release, dereferences null.
        int code = rtcEngine.joinChannel(channelKey, channelName, "FENSATIX-RTC", uid);
        LogUtil2.debug("channelName=" + channelName + "|channelkey=" + channelKey + "|joinCode=" + code);
    }

    /**
     * initEngine must run first, because configureVideo and startLocalPreview do nothing while
     * rtcEngine is null.
     */
    private void startCall(String name, String key, int uid) {
        initEngine(name);
        configureVideo();
        startLocalPreview(uid);
    }

    /**
     * Any failure in create or in the profile and role calls is logged and rethrown as a
     * RuntimeException, which escapes setChannelInfo.
     */
    private void initEngine(String name) {
        try {
            rtcEngine = RtcEngine.create(context, appId, eventHandler);
            rtcEngine.setChannelProfile(1);
            rtcEngine.setClientRole(1, "");
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void configureVideo() {
        if (rtcEngine != null) {
            rtcEngine.enableVideo();
            rtcEngine.setVideoProfile(38, true);
            rtcEngine.setMixedAudioFrameParameters(44100, 1024);
        }

    }

    private void startLocalPreview(int uid) {
        if (rtcEngine != null) {
            // The local view is stacked as a media overlay, bound with localRenderMode and the
            // caller's uid, and handed to the listener before startPreview begins drawing into it.
            SurfaceView view = RtcEngine.CreateRendererView(context);
            view.setZOrderMediaOverlay(true);
            rtcEngine.setupLocalVideo(new VideoCanvas(view, localRenderMode, uid));
            if (videoListener != null) {
                videoListener.onViewClick(view);
            }
            rtcEngine.startPreview();
        }
    }

    /**
     * Runs on the UI thread from onFirstRemoteVideoDecoded. The view is bound with
     * remoteRenderMode as it stands at this moment and carries the remote uid as its tag, which
     * the listener can read through getTag.
     */
    private void setupRemoteView(int uid) {
        if (rtcEngine == null) return;
        SurfaceView view = RtcEngine.CreateRendererView(context);
        rtcEngine.setupRemoteVideo(new VideoCanvas(view, remoteRenderMode, uid));
        view.setTag(uid);
        if (videoListener != null) {
            videoListener.onViewLongClick(view);
        }
    }

    @Override
    public void leaveChannel() {
        // Errors from leaving are printed and swallowed; the engine stays alive, so joinChannel
        // can be called again.
        try {
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As an instance field it is built during construction, so it already exists when initEngine
     * passes it to RtcEngine.create. Each callback logs first, then posts its work with
     * runOnUiThread; with a non-Activity context the event is only logged.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtil2.debug("IRtcEngineEventHandler:onJoinChannelSuccess");
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onJoinSuccess();
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final int error) {
            super.onError(error);
            LogUtil2.debug("IRtcEngineEventHandler:onError" + error);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again inside the posted task, and any listener exception is
                            // printed rather than thrown on the UI thread.
                            if (context == null) return;
                            if (stateListener != null) {
                                stateListener.onError(error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            LogUtil2.debug("IRtcEngineEventHandler:onFirstRemoteVideoDecoded" + uid);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupRemoteView(uid);
                    }
                });
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            LogUtil2.debug("IRtcEngineEventHandler:onUserOffline" + uid);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onUserOffline(uid);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void release() {
        super.release();
        // RtcEngine.destroy is static. rtcEngine is cleared only if destroy does not throw, so a
        // failed destroy leaves isActive true.
        if (rtcEngine != null) {
            try {
                RtcEngine.destroy();
                rtcEngine = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
