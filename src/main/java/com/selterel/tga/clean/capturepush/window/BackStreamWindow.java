/*
 * Shows an LzStreamerLayout in a floating window that the user can drag. Touch events go to
 * BaseWindow's down, move and up handlers. Those handlers call updateWindowPosition while dragging
 * and onWindowClicked on a tap. setParams must run before the first touch, because onActionDown
 * reads the layoutParams it stores.
 */
package com.selterel.tga.clean.capturepush.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.selterel.streamproxy.permission.MediaUtils;
import com.selterel.streamproxy.widget.LzStreamerLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.suipaipush.SuiPaiPushActivity;

@SuppressLint("NewApi")
public class BackStreamWindow extends BaseWindow {

    private LzStreamerLayout streamerLayout;

    private static final String logTag = FrontRxCameraView.class.getSimpleName();

    public BackStreamWindow(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_window_back_stream, this);
        streamerLayout = (LzStreamerLayout) findViewById(R.id.streamer_layout);
    }

    public LzStreamerLayout getStreamView() {
        return streamerLayout;
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) streamerLayout.getLayoutParams();
        // Width and height dimensions swap in landscape. For example, with float_back_camera_width
        // 90 px and float_back_camera_height 160 px, portrait gives 90 x 160 and landscape gives
        // 160 x 90.
        layoutParams.width = getResources().getDimensionPixelOffset(CaptureWindowManager.isLandscape
            ? R.dimen.float_back_camera_height : R.dimen.float_back_camera_width);
        layoutParams.height = getResources().getDimensionPixelOffset(CaptureWindowManager.isLandscape
            ? R.dimen.float_back_camera_width : R.dimen.float_back_camera_height);
        streamerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps the ViewGroup default, unlike FrontRxCameraView, which always intercepts. Child
        // views can therefore take touches first.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // false means no snapping to a screen side, so the window stays where it was
                // dropped.
                onActionUp(event, false);
                break;
        }
        // Returns the framework's result. If that result is false for ACTION_DOWN, the MOVE and UP
        // events of that gesture are not delivered here.
        return super.onTouchEvent(event);
    }

    @Override
    public void updateWindowPosition() {
        // Example: a touch-down at rawX 300 with getX 20 and window x 250 gives deltaX 30. A move
        // to rawX 340 gives screenX 310, and 310 - 20 = 290, which is the old x plus the 40 px of
        // finger travel.
        layoutParams.x = (int) (screenX - touchStartX);
        layoutParams.y = (int) (screenY - touchStartY);
        Log.e(logTag, ">>>>FrontCameraView x position ------" + layoutParams.x
                + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void onWindowClicked() {
        // Acts only when context is set, the window is attached, and
        // MediaUtils.isAppOnForeground(context) returns false.
        if(context == null || !isAttachedToWindow() || MediaUtils.isAppOnForeground(context)) return;
        // The result is ignored. BaseWindow calls this method only after the same check has
        // returned false.
        CaptureWindowManager.checkWindowState();
        Intent intent = new Intent(context, SuiPaiPushActivity.class);
        // Starting an activity from a non-Activity context requires NEW_TASK. REORDER_TO_FRONT
        // moves an existing SuiPaiPushActivity forward instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
