package com.selterel.tga.clean.capturepush.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.selterel.tga.clean.app.App;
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
        removeAllWindows(activity);
        removeBarrageWindow(activity);
        closeWindows(activity);
        instance = null;
        roomInfo = null;
    }

    public static void updateRoomInfo(com.selterel.basedomain.entity.LivingRoomInfo info) {
        roomInfo = info;
    }

    // ---- the screen-capture live's control windows: the control fan, its folded icon, the message windows ----

    /** The control fan (the big window) and the icon it folds into (the small window). */
    public static MainControlWindow controlWindow;
    public static StatusBarView smallWindow;
    /** The control windows sit at the left edge while set (else at the right); nothing sets it in this version. */
    public static boolean isFullScreen;
    /** The folded icon's height, kept when the icon opens the fan again. */
    public static int savedY;
    /** The room's messages the message windows show, newest last. */
    public static final java.util.List<com.selterel.basedomain.entity.PollMsgBean> messageList = new java.util.ArrayList<>();
    private static float messageX, messageY;

    public static boolean isBusy() {
        return isBusy;
    }

    /** The control fan at height y. */
    public static void createBigWindow(Context context, int y) {
        if (controlWindow == null) {
            measureScreen(context);
            controlWindow = new MainControlWindow(context);
            add(context, controlWindow, params(MainControlWindow.bigWidth, MainControlWindow.bigHeight));
        }
        controlWindow.setEndPosition(y);
    }

    /** The fan folds into its icon at height y; the capture goes on. */
    public static void startCapture(Context context, int y) {
        remove(context, controlWindow);
        controlWindow = null;
        if (smallWindow == null) {
            smallWindow = new StatusBarView(context);
            add(context, smallWindow, params(StatusBarView.smallWidth, StatusBarView.smallHeight));
        }
        smallWindow.updateViewPosition(y, true, false);
    }

    /** The folded icon comes to rest at its edge (it fades after a while). */
    public static void resumeCapture(Context context) {
        if (smallWindow != null) {
            smallWindow.snapWindow(true);
        }
    }

    public static void removeSmallWindow(Context context) {
        remove(context, smallWindow);
        smallWindow = null;
    }

    /** The fan's height for the folded icon at y. */
    public static int calcYOffset(Context context, int y) {
        return Math.max(0, y - MainControlWindow.edgeInset);
    }

    /** The folded icon was tapped: the control fan opens again at its height. */
    public static void backToApp(Context context) {
        removeSmallWindow(context);
        createBigWindow(context, savedY);
    }

    /** The message list at x, y (the floating barrage the push screen switches on and off). */
    public static void createMessageWindow(Context context, float x, float y) {
        if (barrageWindow == null) {
            com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow list =
                    new com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow(context, null);
            list.setRoomInfo(roomInfo);
            barrageWindow = list;
        }
        showWindowAt(context, (int) x, (int) y);
    }

    public static void removeMessageWindow(Context context) {
        removeBarrageWindow(context);
    }

    public static void addMessage(com.selterel.basedomain.entity.PollMsgBean message) {
        messageList.add(message);
    }

    /** Where the message window was when tapped: the other message window opens there. */
    public static void saveWindowPosition(Context context, float x, float y) {
        messageX = x;
        messageY = y;
    }

    /** The list's header tapped: the list folds into the one-line preview. */
    public static void onMsgListWindowClicked(Context context) {
        removeBarrageWindow(context);
        com.selterel.tga.clean.capturepush.window.msgview.MsgPreviewWindow preview =
                new com.selterel.tga.clean.capturepush.window.msgview.MsgPreviewWindow(context);
        preview.setRoomInfo(roomInfo);
        barrageWindow = preview;
        showWindowAt(context, (int) messageX, (int) messageY);
    }

    /** The preview tapped: the list opens again. */
    public static void onMsgPreviewWindowClicked(Context context) {
        removeBarrageWindow(context);
        createMessageWindow(context, messageX, messageY);
    }

    /** Every capture window goes (the capture service ended). */
    public static void removeAllWindows(Context context) {
        remove(context, controlWindow);
        controlWindow = null;
        removeSmallWindow(context);
        removeBarrageWindow(context);
        hideWindow(context);
        messageList.clear();
    }

    // what the capture service hands on to the message windows

    private void show(com.selterel.basedomain.entity.PollMsgBean message) {
        if (message == null) {
            return;
        }
        addMessage(message);
        if (barrageWindow instanceof com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow) {
            ((com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow) barrageWindow).addMessage(message);
        } else if (barrageWindow instanceof com.selterel.tga.clean.capturepush.window.msgview.MsgPreviewWindow) {
            ((com.selterel.tga.clean.capturepush.window.msgview.MsgPreviewWindow) barrageWindow).addMessage(message);
        }
    }

    public void showPollMessage(com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    public void addChatItem(com.selterel.tga.clean.commonlive.chatlist.ChatItem item) {
        show(item.getMessage());
    }

    public void addDoubleGift(com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    public void addSuperGift(int roomId, com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    public void addPayDanmu(com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    public void addNoticeMessage(com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    public void addTaskReward(com.selterel.basedomain.entity.PollMsgBean message) {
        show(message);
    }

    private int onlineCount, followCount;

    /** The list's header: viewers online and follows. */
    public void updateOnlineCount(int count) {
        onlineCount = count;
        showCounts();
    }

    public void updateFollowCount(int count) {
        followCount = count;
        showCounts();
    }

    private void showCounts() {
        if (barrageWindow instanceof com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow) {
            ((com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow) barrageWindow)
                    .setRoomInfoText(String.valueOf(onlineCount), String.valueOf(followCount));
        }
    }

    /** Likes have no place in the floating windows. */
    public void updateLikeCount(int count) {
    }

    /** The live ended from outside: the message windows close. */
    public void onLiveEnd() {
        removeBarrageWindow(App.getContext());
        messageList.clear();
    }
}
