/*
 * A floating preview window that hosts a SurfaceView, reports drags as screen-ratio positions and
 * handles a close button. Touches go through BaseWindow's handlers. onActionMove also turns the
 * finger's raw position into fractions of the screen and passes them to TouchCallback.onMove. The
 * close button either brings a recorded push activity back to the front or, when no class name is
 * recorded, asks the callback to close. currentClassName is static, so all instances share it, and
 * resetState clears it together with the added flag.
 */
package com.selterel.tga.clean.interaction.facetoface;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.window.BaseWindow;
import com.selterel.tga.clean.utils.ParseUtils;
import com.selterel.tga.clean.suipaipush.SuiPaiPushActivity;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ContextUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

public class TouchablePreviewView extends BaseWindow implements View.OnClickListener {

    private ImageView closeButton;
    private RelativeLayout parentLayout;
    private SurfaceView surfaceView;
    private TextView linkMicText;
    /**
     * Set by addPreview and cleared by resetState; callers can also read or override it through
     * isAdded and setAdd.
     */
    private boolean added = false;
    int screenWidth;
    int screenHeight;
    private static String currentClassName = "";

    public TouchablePreviewView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_touchable_preview, this);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_surface_view);

        linkMicText = (TextView) findViewById(R.id.tv_linkmic);

        closeButton = (ImageView) findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this);

        // Screen size is captured once, at construction, and every later ratio uses these stored
        // values.
        screenHeight = ScreenUtil.getInstance().getScreenHeight();

        screenWidth = ScreenUtil.getInstance().getScreenWidth();
    }


    public void addPreview(SurfaceView view) {

        added = true;

        surfaceView = view;

        // The surface fills the parent, and the link-mic hint is hidden while a preview is shown;
        // resetState makes the hint visible again.
        parentLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        linkMicText.setVisibility(GONE);

    }

    public void setCurClass(String className) {

        LogUtil2.debug(" cur class -------- " + className);
        currentClassName = className;
    }


    public void removeSurfaceView() {
        // Removes the surface only while it is still attached, so a repeated call, or a call
        // before addPreview, does nothing.
        if (parentLayout != null && surfaceView != null && surfaceView.getParent() != null) {
            parentLayout.removeView(surfaceView);
        }
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unlike TouchPreviewView, which always intercepts, this view leaves interception to
        // BaseWindow.
        return super.onInterceptTouchEvent(ev);
    }

    private float downX;
    private float downY;
    private float rawX;
    private float rawY;

    private float deltaX2;

    private float deltaY2;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point for the 20-pixel threshold in onActionMove before
                // BaseWindow sees the event.
                downX = event.getRawX();
                downY = event.getRawY();
                onActionDown(event);
                break;

            case MotionEvent.ACTION_UP:
                onActionUp(event, false);
                break;

            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected synchronized void onActionMove(MotionEvent event) {
        super.onActionMove(event);
        rawX = event.getRawX();
        rawY = event.getRawY();

        deltaX2 = Math.abs(rawX - downX);

        deltaY2 = Math.abs(rawY - downY);

        // Movement of 20 pixels or less on both axes since the last report is ignored, so small
        // jitters never reach the callback.
        if (deltaX2 <= 20 && deltaY2 <= 20) {
            return;
        }

        // Example: rawX 540 on a 1080-wide screen gives 0.5, and rawY 960 on a 1920-high screen
        // gives 0.5. Both values pass through ParseUtils.round with 2 before they are reported.
        float ratioX = rawX / screenWidth;

        float ratioY = rawY / screenHeight;

        float ratioXNew = ParseUtils.round(ratioX, 2);

        float ratioYNew = ParseUtils.round(ratioY, 2);

        LogUtil2.debug("action move ------ app width : " + screenWidth + " , height : " + screenHeight + "--- dest X: " + rawX + " , destY : " + rawY + " --- ratio x : " + ratioXNew + " , y : " + ratioYNew);


        if (callback != null) {
            callback.onMove(ratioXNew, ratioYNew);
        }

        // Moving the reference point to the reported position makes the threshold apply to each
        // step, not to the distance from the first touch.
        downX = rawX;
        downY = rawY;

    }

    @Override
    public void updateWindowPosition() {
        /**
         * 根据手指的移动更新窗口的位置
         */
        layoutParams.x = (int) (screenX - touchStartX);
        layoutParams.y = (int) (screenY - touchStartY);
        LogUtil2.debug(">>>>FrontCameraView x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void onWindowClicked() {


    }

    public void resetState() {
        added = false;
        currentClassName = "";
        if (linkMicText != null)
            linkMicText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_close:

                // Taps that Utils.isFastClick reports as too quick are dropped.
                if (Utils.isFastClick()) {
                    return;
                }

                // When a class name is recorded and the context is alive, the tap brings the
                // matching activity forward and stops there without calling onClose. It stops even
                // if the name matches neither activity below.
                if (context != null && !ContextUtils.isFinishing(context) && !TextUtils.isEmpty(currentClassName)) {

                    LogUtil2.debug(" cur class -------- " + currentClassName);

                    if (currentClassName.contains("SuiPaiPushActivity")) {
                        Intent suiPaiIntent = new Intent(context, SuiPaiPushActivity.class);
                        // NEW_TASK lets a non-activity context start the activity, and
                        // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                        // a new one.
                        suiPaiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        suiPaiIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(suiPaiIntent);

                    } else if (currentClassName.contains("CapturePushActivity")) {

                        Intent capturePushIntent = new Intent().setClassName(context, "com.selterel.tga.clean.capturepush.CapturePushActivity");
                        capturePushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        capturePushIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(capturePushIntent);

                    }
                    break;
                }

                // Reached only when the context is null or finishing, or when no class name is
                // recorded.
                if (callback != null) {
                    callback.onClose();
                }
                break;
            default:
                break;
        }
    }


    private TouchCallback callback;

    public static interface TouchCallback {
        void onClose();

        void onMove(float xRatio, float yRatio);
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdd(boolean add) {
        this.added = add;
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }
}
