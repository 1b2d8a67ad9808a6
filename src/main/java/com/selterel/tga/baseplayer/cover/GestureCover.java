/*
 * Turns drag gestures on the player into seeking, volume and brightness changes, and shows a small
 * overlay box for whichever one is active. onDown starts a new drag and reads the current music
 * volume. The first onScroll event fixes the drag direction and which half of the view was
 * touched. Each event then goes to seekByGesture for horizontal drags, to adjustVolume on the
 * right half, or to adjustBrightness on the left half. Horizontal drags only preview the target
 * and send it with code -201; g() later hands the final position to scheduleSeek, which waits 300
 * ms and then passes it to y() under "int_data". The complete_show key turns gestureEnabled off
 * and on.
 */
package com.selterel.tga.baseplayer.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.taurus.playerbase.event.a_2;
import com.kk.taurus.playerbase.receiver.b_2;
import com.kk.taurus.playerbase.receiver.l_2;
import com.kk.taurus.playerbase.receiver.n_2;
import com.kk.taurus.playerbase.touch.c_2;
import com.kk.taurus.playerbase.touch.d_2;
import com.lz.module_base.R;

import util.TimeUtil;

/**
 * 手势操作封面,
 */
public class GestureCover extends b_2 implements c_2,
        d_2 {

    View volumeBox, brightnessBox;
    ImageView volumeIcon;
    TextView volumeText;
    TextView brightnessText;
    /**
     * q() looks up stepTimeView and stepTimeText with the same id, so visibility and text changes
     * go to one view.
     */
    View stepTimeView;
    TextView stepTimeText;
    TextView progressTimeText;

    /**
     * observeViewSize fills these after a layout pass, and onScroll uses them to turn pixel drags
     * into fractions; both stay 0 until that pass has run.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * currentVolume is the baseline read in onDown, so each volume step is measured from the level
     * at the start of the drag and is not added up event by event.
     */
    private int maxVolume, currentVolume;
    private AudioManager audioManager;

    /**
     * Target position in ms: seekByGesture previews it and g() commits it.
     */
    private long seekPosition;
    /**
     * firstScroll makes onScroll set isHorizontalScroll and isRightHalf from the first event only,
     * so one drag cannot switch between seeking and volume or brightness; isSeeking tells g() that
     * a seek preview is waiting.
     */
    private boolean firstScroll;
    private boolean isRightHalf;
    private boolean isHorizontalScroll;
    private boolean isSeeking;

    /**
     * -1 means no seek has been queued, and seekRunnable does nothing in that case.
     */
    private int pendingProgress = -1;
    /**
     * -1 marks the window brightness as not yet captured for this drag; g() sets it back to -1.
     */
    private float initialBrightness = -1;

    private boolean gestureEnabled = true;

    /**
     * One bundle is reused for every -201 preview and overwritten with the new positions each
     * time.
     */
    private Bundle eventBundle;

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    /**
     * Runs 300 ms after the last scheduleSeek call and passes the queued position to y() under the
     * int_data key.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingProgress < 0) {
                return;
            }
            Bundle bundle = a_2.a();
            bundle.putInt("int_data", pendingProgress);
            y(bundle);
        }
    };

    public GestureCover(Context context) {
        super(context);
    }

    /**
     * Returns null when the context from D() is not an Activity; adjustBrightness then does
     * nothing.
     */
    private Activity findActivity() {
        Context context = D();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Both this and getPlayerDuration return 0 when d() returns null, and a duration of 0 makes
     * seekByGesture return early.
     */
    private int getPlayerPosition() {
        n_2 iDataProvider = d();
        return iDataProvider == null ? 0 : iDataProvider.getCurrentPosition();
    }

    private int getPlayerDuration() {
        n_2 iDataProvider = d();
        return iDataProvider == null ? 0 : iDataProvider.getDuration();
    }

    /**
     * Clamps a negative reading to 0 and stores it as the baseline that adjustVolume uses.
     */
    private int readCurrentVolume() {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        return currentVolume;
    }

    private void initVolume(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The listener removes itself after its first call, so each call reads the size once; the
     * isLandscape key calls this again so the size is read again.
     */
    private void observeViewSize() {
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = getView().getWidth();
                viewHeight = getView().getHeight();
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The step is the smaller of half the duration and the remaining time, scaled by the drag
     * fraction, and the target is clamped to 0..duration. Example: duration 600000 ms, position
     * 100000 ms and rate 0.2 give min(300000, 500000) * 0.2 = 60000, a target of 160000 and the
     * label "+60s".
     */
    private void seekByGesture(float newRate) {
        if (getPlayerDuration() <= 0) {
            return;
        }
        // Marks a seek as pending for g() and turns timer_update_enable off.
        isSeeking = true;
        if (E().getBoolean("timer_update_enable")) {
            E().putBoolean("timer_update_enable", false);
        }
        long currentPosition = getPlayerPosition();
        long currentDuration = getPlayerDuration();

        long forwardTime = (long) (Math.min(getPlayerDuration() / 2, currentDuration - currentPosition) * newRate);
        seekPosition = currentPosition + forwardTime;
        if (seekPosition > currentDuration) {
            seekPosition = currentDuration;
        } else if (seekPosition <= 0) {
            seekPosition = 0;
            forwardTime = -currentPosition;
        }
        // Converts ms to whole seconds; a step under one second becomes 0, and then nothing is
        // sent or shown.
        forwardTime = (int) forwardTime / 1000;
        if (forwardTime != 0) {
            eventBundle.putInt("int_arg1", (int) seekPosition);
            eventBundle.putInt("int_arg2", (int) currentDuration);
            H("controller_cover", -201, eventBundle);
            setStepTimeVisible(true);
            setStepTimeText((forwardTime > 0 ? "+" + forwardTime : "" + forwardTime) + "s");
            setProgressTimeText(TimeUtil.formatTime(seekPosition) + "/" + TimeUtil.formatTime(currentDuration));
        }
    }

    /**
     * Starts from the window brightness read at the first event of the drag, and treats a value of
     * 0 or below, including a negative default, as 0.5. The result stays within 0.01..1.0: a start
     * of 0.5 and a rate of 0.3 give 0.8, shown as "80%".
     */
    private void adjustBrightness(float newRate) {
        isSeeking = false;
        Activity activity = findActivity();
        if (activity == null) return;
        if (initialBrightness < 0) {
            initialBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (initialBrightness <= 0.0f) {
                initialBrightness = 0.5f;
            } else if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }
        }
        setVolumeBoxVisible(false);
        setStepTimeVisible(false);
        setBrightnessBoxVisible(true);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = initialBrightness + newRate;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        setBrightnessText(((int) (lpa.screenBrightness * 100)) + "%");
        activity.getWindow().setAttributes(lpa);
    }

    /**
     * Adds the drag fraction of the full range to the baseline from onDown and clamps the result
     * to 0..maxVolume. With maxVolume 15, a baseline of 5 and a rate of 0.4, the index is 6 + 5 =
     * 11, shown as 73%.
     */
    private void adjustVolume(float newRate) {
        isSeeking = false;
        int index = (int) (newRate * maxVolume) + currentVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // The percentage is truncated; 0 shows OFF with the muted icon.
        int i = (int) (index * 1.0 / maxVolume * 100);
        String s = i + "%";
        if (i == 0) {
            s = "OFF";
        }
        setVolumeIcon(i == 0 ? R.drawable.module_live_ic_volume_off_white : R.drawable.module_live_ic_volume_up_white);
        setBrightnessBoxVisible(false);
        setStepTimeVisible(false);
        setVolumeBoxVisible(true);
        setVolumeText(s);
    }

    /**
     * Each call cancels the pending run first, so from a burst of calls only the last position is
     * sent, 300 ms after that call.
     */
    private void scheduleSeek(int progress) {
        E().putBoolean("timer_update_enable", false);
        pendingProgress = progress;
        uiHandler.removeCallbacks(seekRunnable);
        uiHandler.postDelayed(seekRunnable, 300);
    }

    private void setProgressTimeText(String text) {
        progressTimeText.setText(text);
    }

    private void setStepTimeVisible(boolean visible) {
        stepTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setStepTimeText(String text) {
        stepTimeText.setText(text);
    }

    /**
     * Passes receiverEventListener to E().u and starts measuring the view size; P() passes the
     * same listener instance to E().v.
     */
    @Override
    protected void O() {
        super.O();
        E().u(receiverEventListener);
        observeViewSize();
    }

    @Override
    protected void P() {
        super.P();
        E().v(receiverEventListener);
    }

    @Override
    public View Q(Context context) {
        return View.inflate(context, R.layout.player_cover_gesture, null);
    }

    @Override
    public void a(int eventCode, Bundle bundle) {

    }

    /**
     * Event code -99015 turns gestures back on.
     */
    @Override
    public void b(int eventCode, Bundle bundle) {
        if (eventCode == -99015) {
            setGestureEnabled(true);
        }
    }

    public void setBrightnessBoxVisible(boolean visible) {
        if (brightnessBox != null) {
            brightnessBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void c(int eventCode, Bundle bundle) {

    }

    /**
     * Hides all boxes and clears the volume and brightness baselines. If this drag set isSeeking,
     * the previewed seekPosition goes to scheduleSeek and is then zeroed; otherwise
     * timer_update_enable is turned back on.
     */
    @Override
    public void g() {
        currentVolume = -1;
        initialBrightness = -1f;
        setVolumeBoxVisible(false);
        setBrightnessBoxVisible(false);
        setStepTimeVisible(false);
        if (seekPosition >= 0 && isSeeking) {
            scheduleSeek((int) seekPosition);
            seekPosition = 0;
        } else {
            E().putBoolean("timer_update_enable", true);
        }
        isSeeking = false;
    }

    public void setBrightnessText(String text) {
        if (brightnessText != null) {
            brightnessText.setText(text);
        }
    }

    public void setGestureEnabled(boolean gestureEnable) {
        this.gestureEnabled = gestureEnable;
    }

    @Override
    public void l() {
        super.l();
    }

    public void setVolumeBoxVisible(boolean visible) {
        if (volumeBox != null) {
            volumeBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setVolumeIcon(int resId) {
        if (volumeIcon != null) {
            volumeIcon.setImageResource(resId);
        }
    }

    public void setVolumeText(String text) {
        if (volumeText != null) {
            volumeText.setText(text);
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    /**
     * Starts a new drag: the direction is chosen again on the next scroll event, and the volume
     * baseline is refreshed, which also replaces the -1 that g() left.
     */
    @Override
    public void onDown(MotionEvent event) {
        isSeeking = false;
        firstScroll = true;
        readCurrentVolume();
    }

    @Override
    public void onLongPress(MotionEvent event) {
        Toast.makeText(D(), "onLongPress", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the total offset from the start point e1, not the per-event distance, so each event
     * sets a value measured from the start of the drag. Moving right gives a negative totalX,
     * which is flipped so that right means forward; moving up gives a positive totalY, which
     * raises volume or brightness.
     */
    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnabled) {
            return;
        }
        final float mOldX = e1.getX(), mOldY = e1.getY();
        float endX = e2.getX(), endY = e2.getY();
        float newRate;
        float totalX = mOldX - endX, totalY = mOldY - endY;
        if (firstScroll) {
            // The direction comes from the first event's deltas, and a tie counts as horizontal.
            isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
            isRightHalf = mOldX > viewWidth * 0.5f;
            firstScroll = false;
        }
        if (isHorizontalScroll) {
            newRate = totalX / viewWidth;
            seekByGesture(-newRate);
        } else {
            // Vertical offsets larger than the view height are ignored.
            if (Math.abs(totalY) > viewHeight) {
                return;
            }
            newRate = totalY / viewHeight;
            if (isRightHalf) {
                adjustVolume(newRate);
            } else {
                adjustBrightness(newRate);
            }
        }
    }

    /**
     * Fills the view fields from the gesture layout ids, creates eventBundle and reads the maximum
     * music volume; the scroll handling uses all of these.
     */
    @Override
    public void q() {
        super.q();
        volumeBox = J(R.id.cover_player_gesture_operation_volume_box);
        brightnessBox = J(R.id.cover_player_gesture_operation_brightness_box);
        volumeIcon = (ImageView) J(R.id.cover_player_gesture_operation_volume_icon);
        volumeText = (TextView) J(R.id.cover_player_gesture_operation_volume_text);
        brightnessText = (TextView) J(R.id.cover_player_gesture_operation_brightness_text);
        stepTimeView = J(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);
        stepTimeText = (TextView) J(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);
        progressTimeText = (TextView) J(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time);

        eventBundle = new Bundle();
        initVolume(D());
    }

    @Override
    public int s() {
        return L(0);
    }

    /**
     * Returns the error_show value, or false when it is missing.
     */
    @Override
    public boolean u() {
        return E().getBoolean("error_show", false);
    }

    /**
     * Keeps gestures off while complete_show is true and measures the view again whenever
     * isLandscape changes; b() lists these two keys.
     */
    private l_2.a_2 receiverEventListener = new l_2.a_2() {
        @Override
        public void a(String key, Object value) {
            if ("complete_show".equals(key)) {
                if (!(boolean) value) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            } else if ("isLandscape".equals(key)) {
                observeViewSize();
            }
        }

        @Override
        public String[] b() {
            return new String[]{"complete_show", "isLandscape"};
        }
    };
}
