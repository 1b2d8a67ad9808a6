/*
 * A HorizontalScrollView whose touch handling can be taken over by a list of CommentListAdapter
 * interceptors. While the list is non-empty, dispatchTouchEvent passes each event to every
 * interceptor's intercept method in list order and skips the normal scroll-view dispatch. When the
 * list is empty, it behaves like a plain HorizontalScrollView. The list is emptied when the view
 * is detached from its window.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class NoScrollHorizontalScrollView extends HorizontalScrollView {
    /**
     * Public and non-final; PayBandgeView also uses it as a log prefix.
     */
    public static String TAG = NoScrollHorizontalScrollView.class.getSimpleName();
    private ArrayList<CommentListAdapter> touchInterceptors = new ArrayList<>();

    public NoScrollHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void init() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When interceptors are present this stays false whatever they do, so the event is
        // reported to the parent as not consumed.
        boolean handled = false;
        if (touchInterceptors != null && touchInterceptors.size() > 0) {
            int size = touchInterceptors.size();

            for (int i = 0; i < size; i++) {
                touchInterceptors.get(i).intercept(ev);
            }
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    /**
     * 视图移除时清除拦截器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearInterceptors();
    }

    public void clearInterceptors() {
        if (touchInterceptors == null)
            return;

        touchInterceptors.clear();
    }

}
