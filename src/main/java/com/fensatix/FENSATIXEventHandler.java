/*
 * Callback contract for real-time call events, passed as an interface so one implementer receives
 * them all. The events cover warnings and errors, local and overall statistics, network quality,
 * channel join, leave and rejoin, remote users' audio and video state, volume reports, data stream
 * messages and engine lifecycle. Errors and warnings arrive as bare int codes.
 */
package com.fensatix;

public interface FENSATIXEventHandler {
    void onWarning(int code);

    void onError(int code);

    void onLocalVideoStats(ISNMediaRtcEngineEventHandler.LocalVideoStats stats);

    void onRtcStats(ISNMediaRtcEngineEventHandler.RtcStats stats);

    /**
     * Unlike the other per-user callbacks, the user id comes last here, after the transmit and
     * receive quality values.
     */
    void onNetworkQuality(int txQuality, int rxQuality, int userId);

    void onLastmileQuality(int quality);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Carries the session statistics, while onLeaveChannelCalled below takes no arguments.
     */
    void onLeaveChannel(ISNMediaRtcEngineEventHandler.RtcStats stats);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onAudioRouteChanged(int routing);

    void onCameraReady();

    void onVideoStopped();

    void onConnectionLost();

    void onConnectionInterrupted();

    void onApiCallExecuted(String api, int error);

    void onRequestChannelKey();

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserEnableVideo(int uid, boolean enabled);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteAudio(int uid, boolean muted);

    void onAudioVolumeIndication(ISNMediaRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    /**
     * The delay and lost values are passed as short rather than int.
     */
    void onAudioQuality(int uid, int quality, short delay, short lost);

    void onLeaveChannelCalled();

    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    void onStreamMessage(int uid, int streamId, byte[] data);

    void onStreamMessageError(int uid, int streamId, int code, int missed, int cached);

    void onMediaEngineLoadSuccess();

    void onMediaEngineStartCallSuccess();

    void onFirstLocalAudioFrame(int elapsed);

    void onActiveSpeaker(int uid);

    void onRefreshRecordingServiceStatus(int status);

    void onAudioEffectFinished(int soundId);

    void onAudioMixingFinished();

    /**
     * Engine creation failure is reported as a text message rather than an int code like onError.
     */
    void onRtcEngineCreateFailed(String errMsg);
}
