// Stand-in for the Alibaba Cloud live pusher SDK (AlivcLivePusher, com.alivc.live.pusher), a vendor AAR not
// on Maven Central: the camera and the RTMP push are a device, so this keeps the state the app sets and pushes nothing.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    private AlivcLivePushConfig config;
    private AlivcLivePushLogLevel logLevel;
    private String logDirPath;
    private AlivcLivePushCustomFilter customFilter;
    private AlivcLivePushNetworkListener networkListener;
    private SurfaceView preview;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) throw new IllegalArgumentException("config");
        this.config = config;
    }

    public void setLogLevel(AlivcLivePushLogLevel level) { logLevel = level; }

    public void setLogDirPath(String path) { logDirPath = path; }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) { customFilter = filter; }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) { networkListener = listener; }

    /** Starts the camera preview on the surface; the custom filter is created with the preview, as the SDK does. */
    public void startPreviewAysnc(SurfaceView view) {
        if (config == null) throw new IllegalStateException("not initialised");
        preview = view;
        if (customFilter != null) customFilter.customFilterCreate();
    }

    public void stopPreview() {
        if (preview != null && customFilter != null) customFilter.customFilterDestroy();
        preview = null;
    }

    public void startPushAysnc(String url) {
        if (config == null) throw new IllegalStateException("not initialised");
        if (url == null || url.isEmpty()) throw new IllegalArgumentException("url");
        pushUrl = url;
        pushing = true;
        paused = false;
    }

    public void stopPush() {
        pushing = false;
    }

    public boolean isPushing() { return pushing; }

    public void switchCamera() {
        if (config == null) throw new IllegalStateException("not initialised");
        config.setCameraType(config.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
    }

    public void pause() { paused = true; }

    public void resumeAsync() { paused = false; }

    public void destroy() {
        pushing = false;
        preview = null;
        customFilter = null;
        networkListener = null;
        config = null;
    }
}
