/*
 * Full-width, wrap-height popup that shows the link-mic guide layout over a transparent background
 * without taking focus. Its touch interceptor consumes outside touches and records them in
 * touched, which any other touch resets. The content size is measured once at construction.
 */
package com.selterel.livecore.linkmic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selterel.livecore.R;

/**
 * <b>描述:</b> 连麦提示窗口
 * <p>
 */
public class GuidePopupWindow extends PopupWindow {

    private int contentWidth;
    private int contentHeight;
    private boolean touched;

    public GuidePopupWindow(Context context) {
        super(context);

        View popupView = LayoutInflater.from(context).inflate(R.layout.popwin_linkmic_guide, null);
        this.setContentView(popupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(false);
        this.setOutsideTouchable(true);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    touched = true;
                    return true;
                }
                touched = false;
                return false;
            }
        });

        //计算提示窗口宽高
        popupView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's natural sizes with no
        // width limit.
        contentHeight = popupView.getMeasuredHeight();
        contentWidth = popupView.getMeasuredWidth();
    }

}
