package com.selterel.tga.clean.capturepush.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.selterel.tga.clean.interaction.facetoface.TouchablePreviewView;
import com.selterel.utils.android.ScreenUtil;

/**
 * The floating windows a push keeps over other apps: the back-camera stream window (the camera push in
 * the background) and the face-to-face link preview. Windows are added to the system window manager.
 */
public class CaptureWindowManager {

    /** What a running push task (screen capture) must do when the link ends. */
    public interface PushTask {
        void stop();

        void release();
    }

    public static int screenWidth;
    public static int screenHeight;
    public static boolean isLandscape;
    public static boolean isAtLeftEdge = true;
    /** True while a window is being added or removed: taps on windows are ignored meanwhile. */
    public static boolean isBusy;

    public static BackStreamWindow backStreamWindow;
    public static TouchablePreviewView previewView;
    public static PushTask pushTask;

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = width;
        params.height = height;
        return params;
    }

    private static void measureScreen(Context context) {
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    private static void add(Context context, BaseWindow window, WindowManager.LayoutParams params) {
        isBusy = true;
        window.setParams(params);
        windowManager(context).addView(window, params);
        isBusy = false;
    }

    private static void remove(Context context, View window) {
        if (window != null && window.getParent() != null) {
            isBusy = true;
            windowManager(context).removeView(window);
            isBusy = false;
        }
    }

    /** The back-camera window at the top right; an open one is kept. */
    public static BackStreamWindow createBackStreamWindow(Context context) {
        if (backStreamWindow == null) {
            measureScreen(context);
            backStreamWindow = new BackStreamWindow(context);
            WindowManager.LayoutParams params = params(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            params.x = screenWidth;
            add(context, backStreamWindow, params);
        }
        return backStreamWindow;
    }

    public static void removeBackStreamWindow(Context context) {
        remove(context, backStreamWindow);
        backStreamWindow = null;
    }

    /** The link preview window at the top right; an open one is kept. */
    public static TouchablePreviewView createPreviewView(Context context) {
        if (previewView == null) {
            measureScreen(context);
            previewView = new TouchablePreviewView(context);
            WindowManager.LayoutParams params = params(screenWidth / 4, screenHeight / 4);
            params.x = screenWidth - params.width;
            add(context, previewView, params);
        }
        return previewView;
    }

    public static void removePreview(Context context) {
        if (previewView != null) {
            previewView.removeSurfaceView();
        }
        remove(context, previewView);
        previewView = null;
    }

    /** Closes every window (the push screen is gone). */
    public static void closeWindows(Context context) {
        removeBackStreamWindow(context);
        removePreview(context);
    }

    /** @return true while a window is being added or removed */
    public static boolean checkWindowState() {
        return isBusy;
    }
}
