package com.selterel.tga.clean.linkmic.core;

import com.selterel.livecore.linkmic.dialog.PermissionListener;
import com.selterel.tga.clean.linkmic.LinkMicModel;

/**
 * The video call under a link mic: joins the channel the server handed out, shows the local and
 * the host's video through the video listener, and tells the state listener how the call goes.
 */
public interface LinkMicCore {

    void setVideoListener(LinkMicModel.LinkMicCallback videoListener);

    void setStateListener(LinkMicCoreCallback stateListener);

    /** True when the camera can be used now; else asks for it through the listener. */
    boolean ensureCameraPermission(PermissionListener listener);

    void setChannelInfo(String name, String key, int uid);

    void joinChannel();

    void leaveChannel();

    boolean isActive();

    void release();

    void setRemoteRenderMode(int mode);

    interface LinkMicCoreCallback {
        /** The user withdrew before the call started. */
        void onInviteCancel();

        void onError(int error);

        /** The call on channel type [state] ended. */
        void onStateChanged(int state);

        default void onJoinSuccess() {
        }

        default void onUserOffline(int uid) {
        }
    }
}
