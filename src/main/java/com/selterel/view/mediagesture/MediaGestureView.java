package com.selterel.view.mediagesture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The touch layer over a video: every touch down is reported; once seeking is enabled, a horizontal
 * drag shows the target time (the listener writes it into the progress text) and lifting the finger
 * reports the seek. Drag distances go to the listener on the 0..1000 scale of the view's width: dx
 * for a drag to the left (back), dy for a drag to the right (forward).
 */
public class MediaGestureView extends FrameLayout {

    public interface OnMediaGestureListener {
        void onMotionDown();

        void updateProgressText(TextView tvProgress, long dx, long dy);

        void actionProgressUp();
    }

    private OnMediaGestureListener listener;
    private boolean enableSeek;
    private boolean seeking;
    private TextView tvProgress;
    private GestureDetector detector;

    public MediaGestureView(Context context) {
        super(context);
        init(context);
    }

    public MediaGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setVisibility(GONE);
        addView(tvProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (listener != null) {
                    listener.onMotionDown();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!enableSeek || listener == null || getWidth() == 0 || Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                seeking = true;
                tvProgress.setVisibility(VISIBLE);
                long units = (long) (Math.abs(distanceX) * 1000 / getWidth());
                // distanceX is the finger's move from the last event to this one, positive to the left
                listener.updateProgressText(tvProgress, distanceX > 0 ? units : 0, distanceX < 0 ? units : 0);
                return true;
            }
        });
    }

    public void setOnMediaGestureListener(OnMediaGestureListener listener) {
        this.listener = listener;
    }

    public void setEableSeek(boolean enableSeek) {
        this.enableSeek = enableSeek;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seeking) {
            seeking = false;
            tvProgress.setVisibility(GONE);
            if (listener != null) {
                listener.actionProgressUp();
            }
        }
        return handled || super.onTouchEvent(event);
    }
}
