package com.selterel.linkmic.callback;

import android.view.SurfaceView;

/**
 * What a link-mic engine reports to its owner: the render views it made for the local and remote video.
 */
public interface LinkMicCallback {

    void onLocalViewCreated(SurfaceView view);

    void onRemoteViewCreated(SurfaceView view);
}
