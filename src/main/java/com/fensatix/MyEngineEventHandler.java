/*
 * Fans each engine event out to every registered FENSATIXEventHandler. Handlers are kept as keys
 * of a ConcurrentHashMap, so registering the same handler twice keeps one entry. Handlers may also
 * be added or removed while a dispatch loop runs without a ConcurrentModificationException, though
 * a loop already running may or may not see the change. mRtcEventHandler implements
 * ISNMediaRtcEngineEventHandler and forwards each callback, with its arguments unchanged, to each
 * handler, some after logging. onLeaveChannelCalled and onRtcEngineCreateFailed are forwarded by
 * plain outer methods instead. Delivery order follows the map's iteration order, not registration
 * order.
 */
package com.fensatix;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class MyEngineEventHandler {

    /**
     * Used as a concurrent set: put only ever stores 0, and the value is never read here.
     */
    private final ConcurrentHashMap<FENSATIXEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<FENSATIXEventHandler,Integer>();

    /**
     * Re-adding a handler only overwrites its value, so it is still called once per event. A null
     * handler makes ConcurrentHashMap throw NullPointerException.
     */
    public void addEventHandler(FENSATIXEventHandler eventHandler) {
        this.mEventHandlerList.put(eventHandler,0);
    }

    /**
     * Removing a handler that was never added does nothing, and a dispatch loop already in
     * progress may still reach it once. A null argument throws NullPointerException.
     */
    public void removeEventHandler(FENSATIXEventHandler eventHandler) {
        this.mEventHandlerList.remove(eventHandler);
    }

    /**
     * Lives on the outer class rather than on mRtcEventHandler, so callers invoke it directly. The
     * local TAG matches the inner class's tag, which groups these log lines with the engine
     * callbacks.
     */
    public void onLeaveChannelCalled() {

        final String TAG = "mRtcEventHandler";
        Log.d(TAG,"onLeaveChannelCalled ");
        // No handler call is guarded, so an exception from one handler ends the loop and the
        // handlers after it miss the event. The same holds for every dispatch loop in this class.
        for (FENSATIXEventHandler handler : this.mEventHandlerList.keySet()) {
            handler.onLeaveChannelCalled();
        }
    }

    /**
     * Each override reads the outer mEventHandlerList, so every handler registered on this object
     * receives the events of this one callback instance.
     */
    final ISNMediaRtcEngineEventHandler mRtcEventHandler = new ISNMediaRtcEngineEventHandler() {
        private static final String TAG = "mRtcEventHandler";
        @Override
        public void onError(int err) {
            // Errors, warnings and a few other events are logged before dispatch, so they appear
            // in the log even when no handler is registered.
            Log.d(TAG,"onError " + err);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onError(err);
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            // Forwarders like this one log nothing, so only the handlers can record these events.
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onActiveSpeaker(uid);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The uid is also logged masked to an unsigned 32-bit value, so uid -1 prints as
            // 4294967295. Handlers still receive the signed int.
            Log.d(TAG,"onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " +elapsed);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // Only the signed uid is printed here, so a uid above the int range of a signed value
            // shows as negative.
            Log.d(TAG,"onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onVideoSizeChanged(uid, width, height, rotation);
            }
        }

        @Override
        public void onWarning(int warn) {
            Log.d(TAG,"onWarning " + warn);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onWarning(warn);
            }
        }

        @Override
        public void onApiCallExecuted(String api, int error) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onApiCallExecuted(api, error);
            }
        }

        @Override
        public void onAudioEffectFinished(final int soundId) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioEffectFinished(soundId);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioMixingFinished();
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioQuality(uid, quality, delay, lost);
            }
        }

        @Override
        public void onAudioRouteChanged(final int routing) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioRouteChanged(routing);
            }
        }

        // The same speakers array goes to each handler, so a change one handler makes to it is
        // seen by the handlers called after it.
        @Override
        public void onAudioVolumeIndication(final ISNMediaRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onCameraReady() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onCameraReady();
            }
        }

        @Override
        public void onConnectionInterrupted() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionLost() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onConnectionLost();
            }
        }

        @Override
        public void onFirstLocalAudioFrame(final int elapsed) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstLocalAudioFrame(elapsed);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(final int width, final int height, final int elapsed) {
            Log.d(TAG,"onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstLocalVideoFrame(width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstRemoteAudioFrame(uid, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {
            // The uid is logged as an unsigned value, as in onJoinChannelSuccess, while handlers
            // get the signed int.
            Log.d(TAG,"onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + width +" "+height + " " +elapsed);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onLastmileQuality(final int quality) {
            // The quality code is logged before forwarding, so it is recorded even with no handler
            // registered.
            Log.d(TAG,"onLastmileQuality " + quality);
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onLastmileQuality(quality);
            }
        }

        @Override
        public void onLeaveChannel(final ISNMediaRtcEngineEventHandler.RtcStats stats) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onLeaveChannel(stats);
            }
        }

        // One stats object is shared by all handlers, so a handler that changes its fields affects
        // the handlers called later.
        @Override
        public void onLocalVideoStats(final ISNMediaRtcEngineEventHandler.LocalVideoStats stats) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onLocalVideoStats(stats);
            }
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onMediaEngineLoadSuccess();
            }
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onMediaEngineStartCallSuccess();
            }
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onRefreshRecordingServiceStatus(int status) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRefreshRecordingServiceStatus(status);
            }
        }

        @Override
        public void onRemoteVideoStats(final ISNMediaRtcEngineEventHandler.RemoteVideoStats stats) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRemoteVideoStats(stats);
            }
        }

        // Returns nothing to the engine, so any response to the request has to happen inside a
        // handler.
        @Override
        public void onRequestChannelKey() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRequestChannelKey();
            }
        }

        @Override
        public void onRtcStats(final ISNMediaRtcEngineEventHandler.RtcStats stats) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRtcStats(stats);
            }
        }

        // data is passed as one shared array, so a handler that modifies it changes what later
        // handlers receive.
        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onStreamMessageError(uid, streamId, error, missed, cached);
            }
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserEnableVideo(final int uid, final boolean enabled) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserEnableVideo(uid, enabled);
            }
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onVideoStopped() {
            for (FENSATIXEventHandler handler : mEventHandlerList.keySet()) {
                handler.onVideoStopped();
            }
        }

    };

    /**
     * An outer method like onLeaveChannelCalled, but it writes no log before forwarding err to
     * each handler.
     */
    public void onRtcEngineCreateFailed(String err) {
        for (FENSATIXEventHandler handler : this.mEventHandlerList.keySet()) {
            handler.onRtcEngineCreateFailed(err);
        }
    }
}
