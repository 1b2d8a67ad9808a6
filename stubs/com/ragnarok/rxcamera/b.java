package com.ragnarok.rxcamera;

import android.content.Context;
import android.hardware.Camera;
import android.view.TextureView;

import rx.Observable;

/**
 * Stand-in for RxCamera (obfuscated as b in the app; the library is not served): opens the
 * configured camera, binds a TextureView, starts the preview and closes the camera, each step as
 * an Observable, on android.hardware.Camera.
 */
public class b {

    private final com.ragnarok.rxcamera.a.b config;
    private Camera camera;
    private boolean bound;

    private b(com.ragnarok.rxcamera.a.b config) {
        this.config = config;
    }

    /** Opens the camera the config names. */
    public static Observable<b> a(Context context, final com.ragnarok.rxcamera.a.b config) {
        return Observable.fromCallable(() -> {
            b rx = new b(config);
            int facing = config.front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    rx.camera = Camera.open(i);
                    break;
                }
            }
            if (rx.camera == null) {
                throw new IllegalStateException("no camera for " + config);
            }
            Camera.Parameters params = rx.camera.getParameters();
            if (config.previewSize != null) {
                params.setPreviewSize(config.previewSize.x, config.previewSize.y);
            }
            if (config.maxFps > 0) {
                params.setPreviewFpsRange(config.minFps * 1000, config.maxFps * 1000);
            }
            rx.camera.setParameters(params);
            return rx;
        });
    }

    /** Whether the camera is open. */
    public boolean c() {
        return camera != null;
    }

    /** Binds the preview to the view's surface texture. */
    public Observable<b> a(final TextureView view) {
        return Observable.fromCallable(() -> {
            camera.setPreviewTexture(view.getSurfaceTexture());
            bound = true;
            return this;
        });
    }

    /** Whether a surface is bound. */
    public boolean d() {
        return bound;
    }

    /** Starts the preview. */
    public Observable<b> a() {
        return Observable.fromCallable(() -> {
            camera.startPreview();
            return this;
        });
    }

    /** Stops the preview and releases the camera; emits whether a camera was open. */
    public Observable<Boolean> b() {
        return Observable.fromCallable(() -> {
            if (camera == null) {
                return false;
            }
            camera.stopPreview();
            camera.release();
            camera = null;
            bound = false;
            return true;
        });
    }
}
