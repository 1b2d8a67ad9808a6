package com.selterel.account.slidingbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * The slider check: the handle dragged to the right end passes it, and the listener gets the
 * ticket of that pass. reset() puts the handle back; while the drag flag is off the handle does not move.
 */
public class SlidingButtonLayout extends FrameLayout {

    private final TextView handle;
    private OnDragFinishListener listener;
    private boolean finished;
    private boolean dragFlag = true;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FFE0E0E0"));
        handle = new TextView(context);
        handle.setText(">>");
        handle.setGravity(Gravity.CENTER);
        handle.setTextColor(Color.WHITE);
        handle.setBackgroundColor(Color.parseColor("#FF2D7DF6"));
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(handle, new LayoutParams(size, LayoutParams.MATCH_PARENT));
    }

    public void setDragFlag(boolean dragFlag) {
        this.dragFlag = dragFlag;
    }

    public void setOnFinshDragListener(OnDragFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished || !dragFlag) {
            return false;
        }
        float max = getWidth() - handle.getWidth();
        handle.setTranslationX(Math.max(0, Math.min(max, event.getX() - handle.getWidth() / 2f)));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (max > 0 && handle.getTranslationX() >= max) {
                finished = true;
                if (listener != null) {
                    listener.onDragFinish(UUID.randomUUID().toString());
                }
            } else {
                handle.setTranslationX(0);
            }
        }
        return true;
    }

    public void reset() {
        finished = false;
        handle.setTranslationX(0);
    }

    public interface OnDragFinishListener {
        void onDragFinish(String ticket);
    }
}
