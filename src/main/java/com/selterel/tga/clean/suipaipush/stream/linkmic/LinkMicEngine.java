/*
 * Drives an AgoraLinkMic engine that is created, given an event callback and started in the
 * constructor. The callback forwards join success, errors, connection loss and local and remote
 * view creation to an optional EngineListener, and records the uid of the first decoded remote
 * video. setPushUrls builds an EngineConfig with a log file, render modes and optional publishing,
 * then initialises the engine. joinChannel parses the uid into channelId, which muteLocalAudio
 * reuses later. stopEngine detaches the callback, releases the engine and interrupts it.
 */
package com.selterel.tga.clean.suipaipush.stream.linkmic;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.selterel.linkmic.callback.LinkMicCallback;
import com.selterel.linkmic.agora.AgoraLinkMic;
import com.selterel.linkmic.agora.model.AgoraEventCallback;
import com.selterel.linkmic.agora.model.EngineConfig;
import com.selterel.utils.android.ImageUtils;

import java.io.File;
import java.util.Date;

import javax.microedition.khronos.egl.EGLContext;

public class LinkMicEngine implements LinkMicApi {

    private Context         context;
    private AgoraLinkMic    linkMic;
    /**
     * Numeric form of the uid from the last successful parse in joinChannel; 0 before any join.
     */
    private int        channelId;

    private EngineListener  listener;

    private LinkMicCallback engineCallback = new AgoraEventCallback() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // Keeps the uid from the most recent first-frame event; stopEngine resets it to 0.
            remoteUid = uid;
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int errCode) {
            if (listener != null) listener.onJoinSuccess(uid);
        }

        @Override
        public void onStatusChanged(int code, int phase) {
        }

        @Override
        public void onNetworkStats(int rtt, int rate) {
        }

        @Override
        public void onError(int errCode) {
            // Errors reach the listener with an empty message string.
            if (listener != null) listener.onError(errCode, "");
        }

        @Override
        public void onConnectionLost() {
            if (listener != null) listener.onConnectionLost();
        }

        @Override
        public void onLocalViewCreated(SurfaceView surfaceView) {
            if (listener != null) listener.onLocalViewReady(surfaceView);
        }

        @Override
        public void onRemoteViewCreated(SurfaceView surfaceView) {
            if (listener != null) listener.onRemoteViewReady(surfaceView);
        }
    };

    public LinkMicEngine(Context context) {
        this.context = context;
        linkMic = new AgoraLinkMic(context);
        linkMic.setCallback(engineCallback);
        // The engine starts before setListener can be called; events that arrive earlier are
        // dropped by the null checks.
        linkMic.start();
    }

    @Override
    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    @Override public void setPushUrls(String rawStreamUrl, String publishStreamUrl) {
        EngineConfig.Builder builder = new EngineConfig.Builder();

        // Each call creates a new log file named with the current millisecond time. If the file
        // cannot be created, the cache path is left unset and initialisation continues.
        String logDir = ImageUtils.getDiskCacheDir(context, "agora-rtc");
        try {
            File fLog = new File(logDir, ("agora-" + new Date().getTime()) + ".log");
            fLog.createNewFile();
            builder.setCacheFilePath(fLog.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.setLocalRenderMode(1).setRemoteRenderMode(1);

        // Publishing at 15 fps is enabled only when both URLs are non-empty; otherwise the config
        // carries just the log path and render modes.
        if (!TextUtils.isEmpty(rawStreamUrl) && !TextUtils.isEmpty(publishStreamUrl))
            builder.setEnablePush(true)
                    .setFrameRate(15)
                    .setRawStreamUrl(rawStreamUrl)
                    .setPublisherUrl(publishStreamUrl);

        if (linkMic != null) linkMic.initEngine(builder.build());
    }

    @Override public int joinChannel(String encryptKey, String channelName, String uid) {
        // Returns -1 when there is no engine, the uid is empty, or the uid is not numeric. For
        // example "abc" makes Integer.valueOf throw and returns -1, while "1234" sets channelId to
        // 1234 and returns 0.
        if (linkMic == null || TextUtils.isEmpty(uid)) return -1;
        try {
            channelId = Integer.valueOf(uid);
            linkMic.joinChannel(encryptKey, channelName, channelId);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    @Override
    public void pushFrame(int textureId, int textureWidth, int textureHeight, EGLContext eglContext
            , android.opengl.EGLContext bsEgl14Context, float[] transforms, int rotatedDegrees, int format) {

        if (linkMic != null)
            linkMic.pushTextureFrame(textureId, textureWidth, textureHeight, eglContext, bsEgl14Context, transforms, rotatedDegrees, format);
    }

    @Override public int leaveChannel(String key) {
        if (linkMic != null) {
            linkMic.leaveChannel(key);
            return 0;
        }
        return -1;
    }

    @Override public void muteLocalAudio(String streamUrl, boolean serial) {
        // streamUrl is not used; the mute goes to the channelId from the last join, with serial as
        // the mute flag.
        if (linkMic != null) linkMic.muteAudio(channelId, serial);
    }

    @Override
    public void switchCamera() {
        if (linkMic != null) {
            linkMic.switchCamera();
        }
    }

    @Override
    public void stopEngine() {
        if (linkMic != null) {
            // The callback is cleared before release, so no events reach the listener during
            // teardown. A failure from interrupt is logged and swallowed, so stopEngine does not
            // throw.
            remoteUid = 0;
            linkMic.setCallback(null);
            linkMic.release();
            try {
                linkMic.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int remoteUid;

}
