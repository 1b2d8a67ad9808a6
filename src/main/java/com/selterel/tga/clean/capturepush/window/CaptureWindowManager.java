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

    // ---- the screen-capture live's windows: the front camera and the floating barrage ----

    public static FrontRxCameraView cameraWindow;
    /** The floating barrage, set by whoever builds it (the capture service). */
    public static BaseWindow barrageWindow;
    /** The room the windows show. */
    public static com.selterel.basedomain.entity.LivingRoomInfo roomInfo;
    /** The running capture push, stopped and released when a link ends. */
    public static PushTask instance;

    /** The front camera window at the top left, on the given preview (a new one when null). */
    public static void showWindow(Context context, android.view.TextureView preview) {
        if (cameraWindow == null) {
            measureScreen(context);
            cameraWindow = new FrontRxCameraView(context);
            add(context, cameraWindow, params(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        }
        cameraWindow.openCamera(preview != null ? preview : new android.view.TextureView(context));
    }

    public static void hideWindow(Context context) {
        if (cameraWindow != null) {
            cameraWindow.closeCamera();
        }
        remove(context, cameraWindow);
        cameraWindow = null;
    }

    /** The barrage window at x, y. */
    public static void showWindowAt(Context context, int x, int y) {
        if (barrageWindow != null && barrageWindow.getParent() == null) {
            WindowManager.LayoutParams params = params(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            params.x = x;
            params.y = y;
            add(context, barrageWindow, params);
        }
    }

    public static void hideBarrageWindow(Context context) {
        remove(context, barrageWindow);
    }

    public static void removeBarrageWindow(Context context) {
        remove(context, barrageWindow);
        barrageWindow = null;
    }

    /** The push screen is in front again: the windows it hid while away come back. */
    public static void restoreWindow(android.app.Activity activity) {
        measureScreen(activity);
        if (backStreamWindow != null && backStreamWindow.getParent() == null) {
            add(activity, backStreamWindow, params(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The link ended: its preview closes. */
    public static void closeWindow(android.app.Activity activity) {
        removePreview(activity);
    }

    /** The live ended: every window goes. */
    public static void destroyWindow(android.app.Activity activity) {
        hideWindow(activity);
        removeBarrageWindow(activity);
        closeWindows(activity);
        instance = null;
        roomInfo = null;
    }

    public static void updateRoomInfo(com.selterel.basedomain.entity.LivingRoomInfo info) {
        roomInfo = info;
    }
}
