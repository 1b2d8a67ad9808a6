/*
 * A player overlay that turns touches into actions. A horizontal drag seeks through the listener,
 * a vertical drag on the right third changes music volume, a vertical drag on the left third
 * changes screen brightness, and a tap shows the overlay. Each event passes through
 * dispatchTouchEvent, which handles the hide timer, then onTouchEvent, which resets on lift and
 * ends a seek, then a GestureDetector whose listener chooses the action. operationType is shared
 * state. Once volume or brightness starts, later scrolls keep that action until the finger lifts
 * or the panel hides. A weakly referenced Handler hides the volume/brightness panel 5 seconds
 * after the last lift.
 */
package com.selterel.tga.view.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MediaGestureView extends RelativeLayout {

    /**
     * A player that seeks: each touch down is reported; with seeking enabled a horizontal drag
     * reports its distance on the 0..1000 scale of the view's width (dx to the left, dy to the
     * right) with the progress text to fill, and lifting the finger reports the seek.
     */
    public interface OnMediaGestureListener {
        void onMotionDown();

        void updateProgressText(TextView tvProgress, long dx, long dy);

        void actionProgressUp();
    }

    @BindView(R.id.tv_gesture_progress)
    TextView tvProgress;

    /**
     * Receives touch-down, seek-distance and seek-end calls. Seeking only starts while this is
     * non-null.
     */
    private OnMediaGestureListener mediaGestureListener;
    /**
     * Set by setEableSeek. When false, horizontal drags fall through to the volume/brightness
     * branch.
     */
    private boolean enableSeek;
    /**
     * True from the first qualifying horizontal scroll until the finger lifts. While true, every
     * scroll is treated as a seek, whatever its direction.
     */
    private boolean seeking;

    @BindView(R.id.operation_volume_brightness)
    FrameLayout flVolumeBright;

    private Handler hideHandler;
    // 显示与隐藏的状态,设置了空值
    private int operationType = 0;
    private GestureDetector gestureDetector;
    private AudioManager audioManager;
    private int maxVolume;

    //滑动距离记录
    private float accumulatedScroll = 0;

    private int scrollUnit;
    /**
     * -1 means the stream volume has not yet been read during this gesture.
     */
    private int initialVolume = -1;
    /**
     * Divisor that scales vertical drag distance into volume and brightness changes.
     */
    private int screenHeight;

    @BindView(R.id.operation_bg)
    ImageView imgOpertaion;

    @BindView(R.id.simple_progressbar)
    SimpleProgressBar simpleProgressBar;

    /**
     * Drawables loaded once per resource id for this view, and reused whenever the panel icon is
     * switched.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();

    public MediaGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MediaGestureView(Context context) {
        this(context, null);
    }

    public MediaGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.media_gesture_content, this, true);
        ButterKnife.bind(this);

        hideHandler = new MediaGestureHandler(this);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        scrollUnit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        screenHeight = ScreenUtil.getInstance().getScreenHeight();
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            if (mediaGestureListener != null) {
                mediaGestureListener.onMotionDown();
            }
            // Returning true claims the gesture, so the following move and up events reach the
            // detector.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return false;
            } else if (seeking || (enableSeek && mediaGestureListener != null && operationType == 0
                    && getWidth() > 0 && Math.abs(distanceX) > Math.abs(distanceY))) {
                seeking = true;
                tvProgress.setVisibility(VISIBLE);
                // distanceX is scaled to thousandths of the view width. For example, a width of
                // 1080 and a distanceX of 27 give 27*1000/1080 = 25. A leftward move then reports
                // dx=25 and dy=0.
                long units = (long) (Math.abs(distanceX) * 1000 / getWidth());
                // distanceX is the move since the last event, positive to the left
                mediaGestureListener.updateProgressText(tvProgress, distanceX > 0 ? units : 0, distanceX < 0 ? units : 0);
                return true;
            } else {
                float ex = e1.getX();
                float ey = e1.getY();
                float sy = e2.getY();
                int width = getWidth();
                // distanceY>0 屏幕往上 , distanceY<0 屏幕往下.
                float delta = 0.01f * ((ey - sy) / scrollUnit);
                int operastionClass = operationType;
                //判断当前滑动行为.
                if (operationType == 0) {
                    // The start point picks the action only when none is active. With a width of
                    // 900, x above 600 means volume, x below 300 means brightness, and the middle
                    // third means nothing.
                    if (ex > width * 2 / 3d) {
                        operastionClass = 1;
                    } else if (ex < width / 3d) {
                        operastionClass = 2;
                    }
                }
                accumulatedScroll += distanceY;
                handleScroll(operastionClass, delta, distanceY);
            }

            // The base SimpleOnGestureListener result is returned for the volume/brightness
            // branch.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // In this class isOverlayShowing returns false, so a tap always shows the overlay
            // unless a subclass overrides it.
            if (isOverlayShowing()) {
                hideOperation();
                cancelHide();
            } else {
                showOperation();
            }
            return super.onSingleTapConfirmed(e);
        }

    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The per-gesture state is cleared so the next drag starts from the current volume and
            // a zero scroll sum.
            accumulatedScroll = 0;
            initialVolume = -1;
            if (seeking) {
                seeking = false;
                tvProgress.setVisibility(GONE);
                // seeking only becomes true while the listener is non-null, so it is set here.
                mediaGestureListener.actionProgressUp();
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 显示当前的进度层
     */
    public void showOperation() {
        // onShow lets a subclass display its overlay, then the 5-second hide timer restarts.
        onShow();
        restartHideTimer();
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onShow() {

    }

    /**
     * Hook for subclasses, which should report whether their overlay is visible.
     */
    protected boolean isOverlayShowing() {
        return false;
    }

    private void handleScroll(int operastionClass, float delta, float distanceY) {
        switch (operastionClass) {
            case 1:
                adjustVolume();
                break;
            case 2:
                // Automatic brightness is switched off before a manual value is written. A failure
                // is printed and the adjustment goes ahead anyway.
                if (ScreenUtil.isAutoBrightness(getContext())) {
                    try {
                        ScreenUtil.stopAutoBrightness(getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The new fraction is the current brightness plus the move as a share of screen
                // height. For example, 102/255 = 0.4 plus 20/2000 = 0.01 gives 0.41, which becomes
                // 104 on the 0..255 scale.
                adjustBrightness(distanceY / screenHeight + ScreenUtil.getScreenBrightness(getContext()) / 255f);
                break;

            default:
                break;
        }
    }

    private void adjustVolume() {
        // The volume icon is set and the panel shown only when the action switches to volume, not
        // on every scroll.
        if (changeOperation(1)) {
            Drawable volumnBg = getCachedDrawable(R.drawable.video_volumn_bg);
            if (volumnBg != null) {
                imgOpertaion.setImageDrawable(volumnBg);
            }
            flVolumeBright.setVisibility(VISIBLE);
        }
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The volume is derived from the value at gesture start, not stepped per event. With
        // maxVolume 15, a screenHeight of 1920, a start of 5 and 640 px scrolled up, 5 +
        // 640/1920*15 = 10. The result is then clamped to 0..maxVolume.
        int volume = (int) (initialVolume + accumulatedScroll * 1.0f / screenHeight * maxVolume);
        volume = volume > maxVolume ? maxVolume : volume < 0 ? 0 : volume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // On API 18 and above, if reading the volume back gives less than requested, the set is
        // repeated with FLAG_SHOW_UI.
        if (Build.VERSION.SDK_INT >= 18 && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < volume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        }
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar shows the volume actually read back from the stream, as a fraction of maxVolume.
        simpleProgressBar.setProgress(curVolume * 1.0f / maxVolume);
    }

    //如果小于0，为0
    //如果大于1， 为1
    private void adjustBrightness(float percent) {
        if (changeOperation(2)) {
            Drawable volumnBg = getCachedDrawable(R.drawable.video_brightness_bg);
            if (volumnBg != null) {
                imgOpertaion.setImageDrawable(volumnBg);
            }
            flVolumeBright.setVisibility(VISIBLE);
            simpleProgressBar.setProgress(percent);
        }
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        // The clamped 0..1 fraction is written on the 0..255 brightness scale.
        ScreenUtil.setScreenBrightness(getContext(), (int) (255f * percent));
        simpleProgressBar.setProgress(percent);
    }

    /**
     * Returns true only when the type actually changes, so the panel's icon and visibility are set
     * once per switch.
     */
    private boolean changeOperation(int operationType) {
        boolean newOperation = false;
        if (operationType != this.operationType) {
            this.operationType = operationType;
            newOperation = true;
        }
        return newOperation;
    }

    public void setOnMediaGestureListener(OnMediaGestureListener listener) {
        this.mediaGestureListener = listener;
    }

    public void setEableSeek(boolean enableSeek) {
        this.enableSeek = enableSeek;
    }

    public void cancelHide() {
        hideHandler.removeMessages(1000);
    }

    /**
     * Any pending hide is removed first, so at most one hide message (what=1000) is queued, due
     * 5000 ms later.
     */
    public void scheduleHide() {
        cancelHide();
        hideHandler.sendEmptyMessageDelayed(1000, 5000);
    }

    public void restartHideTimer() {
        scheduleHide();
    }

    /**
     * Resetting the type to 0 makes the next volume or brightness scroll set the icon and show the
     * panel again.
     */
    public void hideOperation() {
        changeOperation(0);
        flVolumeBright.setVisibility(GONE);
    }

    private void handleHideMessage(Message message) {
        switch (message.what) {
            case 1000:
                hideOperation();
                break;
        }
    }

    /**
     * Holds the view weakly so a queued delayed hide does not keep the view reachable. If the view
     * has been collected, the message is dropped.
     */
    private static class MediaGestureHandler extends Handler {

        private WeakReference<MediaGestureView> viewRef;

        public MediaGestureHandler(MediaGestureView mediaGestureContainerView) {
            viewRef = new WeakReference<MediaGestureView>(mediaGestureContainerView);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MediaGestureView view = viewRef.get();
            if (view != null) {
                view.handleHideMessage(msg);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children and onTouchEvent handle the event first. The timer logic then uses the
        // result.
        boolean consume = super.dispatchTouchEvent(ev);
        if (consume && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A consumed touch-down cancels the pending hide, so the panel stays up during the
            // gesture.
            cancelHide();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On lift the action is released, so the next drag picks volume or brightness again
            // from its start point, and the panel is set to hide in 5 seconds.
            operationType = 0;
            scheduleHide();
        }
        return consume;
    }

    private Drawable getCachedDrawable(int resId) {
        Drawable drawable = drawableCache.get(resId);
        if (drawable == null) {
            drawable = getResources().getDrawable(resId);
            drawableCache.put(resId, drawable);
        }
        return drawable;
    }
}
