package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * The ID-card screen's back camera: opened on resume with its largest preview size, shown on a texture, its frames
 * handed to a preview callback, released on pause.
 */
public class CameraHelper {

    public Camera camera;
    public int previewWidth;
    public int previewHeight;
    private int viewWidth;

    public Camera open(Activity activity) {
        try {
            camera = Camera.open(0);
        } catch (RuntimeException e) {
            camera = null;
            return null;
        }
        Camera.Parameters params = camera.getParameters();
        Camera.Size best = params.getPreviewSize();
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        params.setPreviewSize(best.width, best.height);
        camera.setParameters(params);
        previewWidth = best.width;
        previewHeight = best.height;
        viewWidth = activity.getResources().getDisplayMetrics().widthPixels;
        return camera;
    }

    /** The screen's width, and the height that keeps the preview's proportions. */
    public RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewWidth * previewHeight / previewWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void startPreview(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void focus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void pause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
