/*
 * Drives a gift send button that fans up to five quick-send buttons around itself and runs a
 * countdown ring on the main button while a combo is open. setData prepares normal mode (-1),
 * where a later click opens the fan, and startCombo opens it at once in combo mode (-2).
 * layoutBars places the buttons, showBars animates them in and starts the countdown, and each send
 * empties the ring again. The combo ends through triggerCombo, stopCombo, hideBars and resetBars
 * when the ring overruns, the outer area is pressed or the first button is hit. Sends go to
 * comboListener when it is set, else to activityGiftListener.
 */
package com.selterel.livecore.gift.sendwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.selterel.livearch.layout.frame.BaseFrameLayout;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.sendwindow.hitnums.BombNumberView;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.click.ClickGuard;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ComboView extends BaseFrameLayout implements View.OnClickListener {

    /**
     * The fan buttons in layout order: index 0 is the "+" slot, used only when an option allows
     * input, and indices 1 to 4 carry option counts.
     */
    private CircleProgressBar[] bars;
    private View mainBar;
    private CircleProgressBar comboBar;
    private SimpleImageView comboBarImg;
    private View comboOutside;
    private CircleProgressBar firstBar;
    private CircleProgressBar secondBar;
    private CircleProgressBar thirdBar;
    private CircleProgressBar fourthBar;
    private CircleProgressBar fifthBar;
    private Gifts gift;
    /**
     * sendCombo acts only while this is live, and startCountdown builds a new one only once it is
     * null or disposed.
     */
    private Disposable countdown;
    /**
     * Ticks since the last reset. The ring shows them as progress out of 100, and the combo ends
     * once they pass 105.
     */
    private int comboCount = 0;
    /**
     * Fan radius in pixels, worked out in layoutBars.
     */
    private int offset = 0;
    /**
     * Full countdown length in ms: the gift interval minus 600, as set by setComboDuring.
     */
    private int comboDuring = 3000;
    /**
     * Length of the next countdown when positive; 0 makes startCountdown use comboDuring instead.
     */
    private int currentDuring = 3000;
    private BombNumberView bombNumberView;
    private ComboListener comboListener;
    private ActivityGiftListener activityGiftListener;
    private int mode; // -2 连击模式, -1 普通模式
    public boolean active = false;// 是否已经在触屏连击
    /**
     * Shared by the ClickGuard checks in startCombo and triggerCombo.
     */
    public long[] clickTimes = new long[2];
    public long[] lastTimes = new long[2];

    public ComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_combo_layout_lzc;
    }

    @Override
    protected void initView() {
        // Inflated directly into this frame, so the lookups below search its children.
        layoutView = LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        bars = new CircleProgressBar[5];

        comboOutside = layoutView.findViewById(R.id.comboOutside);
        mainBar = layoutView.findViewById(R.id.mainBar);
        comboBar = layoutView.findViewById(R.id.comboBar);
        comboBarImg = layoutView.findViewById(R.id.comboBarImg);
        bombNumberView = layoutView.findViewById(R.id.bombNumberViewInComboView);
        firstBar = layoutView.findViewById(R.id.id_0);
        secondBar = layoutView.findViewById(R.id.id_1);
        thirdBar = layoutView.findViewById(R.id.id_2);
        fourthBar = layoutView.findViewById(R.id.id_3);
        fifthBar = layoutView.findViewById(R.id.id_4);

        bars[0] = firstBar;
        bars[1] = secondBar;
        bars[2] = thirdBar;
        bars[3] = fourthBar;
        bars[4] = fifthBar;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        comboBarImg.setOnClickListener(this);
        comboBar.setOnClickListener(this);
        // The other four buttons send the number in their text through onBarClicked.
        secondBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarClicked(v);
            }
        });

        thirdBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarClicked(v);
            }
        });

        fourthBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarClicked(v);
            }
        });

        fifthBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarClicked(v);
            }
        });

        // The "+" button sends nothing itself: it calls onComboClick, on comboListener first, and
        // then ends a running combo.
        firstBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (comboListener != null) {
                        comboListener.onComboClick();
                    } else if (activityGiftListener != null) {
                        activityGiftListener.onComboClick();
                    }

                    if (isComboActive()) {
                        triggerCombo(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A press on the outer area ends a running combo and consumes the touch; otherwise the
        // touch passes through.
        comboOutside.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && isComboActive()) {
                    triggerCombo(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Main button. Combo mode sends one gift per click. Normal mode sends one while active;
     * otherwise, only when activityGiftListener exists and reports canSendGift, it shows the ring,
     * resets the counters and opens the fan without the background spin.
     */
    @Override
    public void onClick(View v) {
        if (mode == -2) {
            sendCombo(1);
        } else if (mode == -1) {
            if (active) {
                sendCombo(1);
            } else if (activityGiftListener != null ? activityGiftListener.canSendGift() : false) {
                if (comboBar != null && comboBar.getVisibility() == INVISIBLE) {
                    comboBar.setVisibility(VISIBLE);
                }
                comboCount = 0;
                currentDuring = 2400;
                layoutBars();
                showBars(false);
            }
        }
    }

    // 是否处于连击状态
    public boolean isComboActive() {
        return active;
    }

    public void triggerCombo(boolean start) {
        // A call that ClickGuard reports as a fast click is dropped. Mode -2 passes true as
        // sendCurrentCombo and every other mode passes false; start becomes saveMode.
        if (ClickGuard.isFastClick(clickTimes, 300L)) {
            return;
        }
        if (mode == -2) {
            stopCombo(true, start);
        } else {
            stopCombo(false, start);
        }
    }

    private void sendCombo(int sendNum) {
        // Sends only while a countdown runs, that is between showBars and stopCombo. Zeroing
        // comboCount empties the ring, so a full run of ticks is needed again before the combo
        // ends.
        if (countdown != null && !countdown.isDisposed()) {
            comboCount = 0;
            if (comboListener != null && gift != null) {
                comboListener.onComboSend(sendNum, gift.getComboInterval() > 0);
            } else if (activityGiftListener != null) {
                activityGiftListener.onComboSend(sendNum, gift.getComboInterval() > 0);
            }

            // 发送后以完整的连击时长重新倒计时
            if (gift != null && gift.getComboInterval() > 0) {
                // Restarts at most once per opening. startCombo and onClick set currentDuring to
                // 2400; for a 5 s interval comboDuring is 4400, so the first send swaps the 24
                // ms-tick countdown for a 44 ms-tick one, and currentDuring 0 keeps later sends
                // from restarting it. With a 3 s interval both are 2400 and nothing restarts.
                if (currentDuring > 0 && currentDuring != comboDuring) {
                    currentDuring = 0;
                    comboCount = 0;
                    if (comboBar != null) {
                        comboBar.setProgress(comboCount);
                    }
                    countdown.dispose();
                    countdown = null;
                    startCountdown();
                }
            }


        }
    }


    private void setComboDuring(int interval) {
        // A gift with no interval gets 3000 ms. For example, 3000 gives 3000 - 600 = 2400 ms. A
        // changed value disposes a live countdown, so the next startCountdown uses the new length.
        if (interval <= 0) {
            interval = 3000;
        }
        // 已进行
        if (interval - 600 != comboDuring) {
            if (countdown != null && !countdown.isDisposed()) {
                countdown.dispose();
            }
        }
        comboDuring = interval - 600;
    }

    public void startCombo(Gifts gift) {
        if (ClickGuard.isFastClick(clickTimes, 100L)) {
            return;
        }
        // Ignored while a combo is already open, so a repeated start does not reset the ring.
        if (active || comboBar == null || gift == null) {
            return;
        }
        this.gift = gift;
        this.mode = -2;
        comboCount = 0;
        currentDuring = 2400;
        comboBar.setProgress(comboCount);
        setComboDuring(this.gift.getComboInterval() * 1000);
        loadImage();
        layoutBars();// 显示底下数字连击礼物按钮
        comboBar.setVisibility(VISIBLE);

        // When the view was gone, the main bar starts transparent, and showBars(true) makes it
        // opaque as its spin-in begins.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            mainBar.setAlpha(0);
        }
        // Posted to the main bar's queue, so the fan animates only after this call has returned.
        mainBar.post(new Runnable() {
            @Override
            public void run() {
                showBars(true);
            }
        });
    }

    public void setData(Gifts gift) {
        if (ViewUtils.hasNull(comboBar, gift)) {
            return;
        }
        this.gift = gift;
        this.mode = -1;
        // Normal mode keeps the ring hidden until onClick opens the fan; INVISIBLE keeps its
        // layout space.
        comboBar.setVisibility(INVISIBLE);
        comboCount = 0;
        comboBar.setProgress(comboCount);
        setComboDuring(this.gift.getComboInterval() * 1000);
        loadImage();
    }

    // 加载触屏连击的滑动圆圈图标资源
    private void loadImage() {
        if (comboBarImg == null || gift == null) {
            return;
        }
        ImageLoader2.load(gift.getImageUrl(), comboBarImg);
    }


    private void layoutBars() {
        if (bars == null || gift == null || gift.getOptionses() == null) {
            return;
        }

        // input is 1 when any option allows free input. That adds the "+" button and starts the
        // fan at bars[0] instead of bars[1].
        int input = 0;
        for (int i = 0; i < gift.getOptionses().size(); i++) {
            if (gift.getOptionses().get(i).isCanInput()) {
                input = 1;
                break;
            }
        }

        int count = gift.getOptionses().size();

        // The fan radius is two button widths adjusted by a fraction of the padding. With width 50
        // and padding 10, the first call with input and more than three options gives 100 + 5 =
        // 105; otherwise it is 100 with input and 100 - 1 = 99 without. Once offset is non-zero,
        // later calls take the second formula.
        if (offset == 0 && count > 3) {
            offset = getResources().getDimensionPixelOffset(R.dimen.combo_btn_width) * 2 - (int) ((input != 0 ? -0.5 : 0.1) * getResources().getDimensionPixelOffset(R.dimen.combo_btn_padding));
        } else {
            offset = getResources().getDimensionPixelOffset(R.dimen.combo_btn_width) * 2 - (int) ((input != 0 ? 0.0 : 0.1) * getResources().getDimensionPixelOffset(R.dimen.combo_btn_padding));
        }

        List<Gifts.Options> data = new ArrayList<>();
        int centerIndex = 0;

        if (input != 0) {
            centerIndex = 1;
            // The empty Options fills index 0 of data, which belongs to the "+" button, so data
            // stays aligned with the bar loop.
            data.add(new Gifts.Options());
        } else {
            bars[0].setVisibility(GONE);
        }

        // Only options with num > 1 get a bar. centerIndex counts the shown bars, "+" included,
        // and is capped at the number of bars they can use.
        for (int i = 0; i < gift.getOptionses().size(); i++) {
            if (gift.getOptionses().get(i) != null && gift.getOptionses().get(i).getNum() > 1) {
                centerIndex++;
                // With input and six counted options, four are added and centerIndex reaches 5;
                // the fifth raises it to 6, so it is set back to 5 and the loop stops. data is
                // left with exactly centerIndex entries.
                if (centerIndex > bars.length - 1 + input) {
                    centerIndex = bars.length - 1 + input;
                    break;
                }
                data.add(gift.getOptionses().get(i));
            }
        }


        // Spread in degrees by button count: 1 or 3 buttons get 90, 2 get 60, and 4 or 5 get 122.
        // This first value only remains when no button shows.
        int allAngle = input != 0 ? 122 : 115;

        if (centerIndex > 3) {
            allAngle = 122;
        } else if (centerIndex == 3 || centerIndex == 1) {
            allAngle = 90;
        } else if (centerIndex == 2) {
            allAngle = 60;
        }

        // With 4 buttons, stage is 122 / 3 = 40 and initAngle is -16, giving -16, 24, 64 and 104
        // degrees. With 3 buttons the angles are 0, 45 and 90, and a single button sits at 45.
        int stage = centerIndex <= 1 ? allAngle / 2 : allAngle / (centerIndex - 1);
        int initAngle = -(allAngle - 90) / 2;

        for (int i = 0; i < centerIndex; i++) {
            int barIndex = input != 0 ? i : i + 1;
            bars[barIndex].setVisibility(VISIBLE);
            // Stays transparent until showBars makes every bar opaque and scales it in.
            bars[barIndex].setAlpha(0);
            if (i == 0 && input != 0) {
                bars[barIndex].setText("+");
            } else {
                bars[barIndex].setText(String.valueOf(data.get(i).getNum()));
            }

            double angle = centerIndex <= 1 ? stage : (initAngle + i * stage);
            double angleInArc = Math.toRadians(angle);
            double rx = offset * Math.cos(angleInArc);
            double ry = offset * Math.sin(angleInArc);

            // The negated offsets put 0 degrees to the left of the main button and 90 straight
            // above, so the fan sweeps from the left up over the top.
            bars[barIndex].setTranslationX((float) -rx);
            bars[barIndex].setTranslationY((float) -ry);
        }
    }


    private void onBarClicked(View view) {
        // 数字按钮
        if (gift == null) {
            return;
        }

        try {
            CircleProgressBar bar = (CircleProgressBar) view;
            // The count comes from the button text; non-numeric text throws before anything is
            // sent, and the catch below absorbs it.
            int num = Integer.valueOf(bar.getText());
            sendCombo(num);

            if (gift.getComboInterval() > 0) {
                LogUtil2.d("连击礼物:  " + gift.getComboInterval());
            } else {
                LogUtil2.d("nonononono连击礼物:  " + gift.getComboInterval());
                // For a gift without a combo interval, a single tap both sends and closes an open
                // fan.
                if (isComboActive()) {
                    triggerCombo(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private synchronized void showBars(boolean showBgAnim) {
        // A second call during the show animation returns before startCountdown.
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        // The countdown starts ahead of the null check, so it runs even when the fan cannot be
        // shown.
        startCountdown();

        if (ViewUtils.hasNull(mainBar, bars)) {
            return;
        }
        // active stays true until resetBars. activityGiftListener is told true here and false in
        // stopCombo.
        active = true;
        if (activityGiftListener != null) {
            activityGiftListener.setGiftActive(true);
        }
        // Hardware layers are kept for the animations and turned off again in resetBars.
        setLayerTypes(true, bombNumberView, bars);

        if (bombNumberView != null) {
            bombNumberView.startAnimation();
        }
        if (showBgAnim) {
            mainBar.setAlpha(1);
        }
        showAnimator = new AnimatorSet();
        if (showBgAnim) {
            // The main bar spins in from -180 degrees over 300 ms while it scales up from 0.2 over
            // 200 ms.
            ObjectAnimator barAnimatorRotation = ObjectAnimator.ofFloat(mainBar, "rotation", -180f, 0).setDuration(300);
            ObjectAnimator barAnimatorScaleX = ObjectAnimator.ofFloat(mainBar, "scaleX", .2f, 1).setDuration(200);
            ObjectAnimator barAnimatorScaleY = ObjectAnimator.ofFloat(mainBar, "scaleY", .2f, 1).setDuration(200);
            showAnimator.play(barAnimatorRotation).with(barAnimatorScaleX).with(barAnimatorScaleY);
        }

        for (int i = 0, n = bars.length; i < n; i++) {
            bars[i].setAlpha(1);
            bars[i].setScaleX(0);
            bars[i].setScaleY(0);

            ObjectAnimator pbAnimatorScaleX = ObjectAnimator.ofFloat(bars[i], "scaleX", .2f, 1.1f, 1).setDuration(160);
            ObjectAnimator pbAnimatorScaleY = ObjectAnimator.ofFloat(bars[i], "scaleY", .2f, 1.1f, 1).setDuration(160);
            // Each bar overshoots to 1.1 and settles at 1 over 160 ms. Bar i starts at 40 * i ms,
            // plus 250 ms when the background spins in, so bar 4 starts at 410 ms.
            showAnimator.play(pbAnimatorScaleX).with(pbAnimatorScaleY).after((showBgAnim ? 250 : 0) + i * 40);
        }

        showAnimator.start();
    }

    private void startCountdown() {

        if (countdown == null || countdown.isDisposed()) {
            // Each tick is a hundredth of the duration, so about 100 ticks fill the 100-step ring;
            // for example, 2400 ms gives 24 ms ticks.
            final int loop = (currentDuring <= 0 ? comboDuring : currentDuring) / 100;
            // loop * 100 总的进度条长度

            countdown = Flowable.interval(loop, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long s) throws Exception {
                            comboCount++;
                            if (comboBar != null) {
                                comboBar.setProgress(comboCount);
                            }
                        }
                    })
                    .onErrorResumeNext(new Function<Throwable, Publisher<? extends Long>>() {
                        @Override
                        public Publisher<? extends Long> apply(Throwable throwable) throws Exception {
                            return Flowable.just(0L);
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Ends the combo at tick 106, a few ticks after the ring is full:
                            // about 2544 ms for a 2400 ms duration.
                            if (comboCount > 105) {
                                triggerCombo(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            triggerCombo(true);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            triggerCombo(true);
                        }
                    });
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public void release() {
        if (bombNumberView != null) {
            bombNumberView.stopAnimation();
        }
    }

    /**
     * Disposes the countdown and tells the listener the gift is no longer active. With saveMode,
     * combo mode shrinks the main bar and then hides the whole view, while normal mode only fades
     * the buttons and hides the ring. Without saveMode, resetBars runs at once with no animation.
     */
    private void stopCombo(boolean sendCurrentCombo, boolean saveMode) {
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
        if (activityGiftListener != null) {
            activityGiftListener.setGiftActive(false);
        }
        if (bombNumberView != null) {
            bombNumberView.stopAnimation();
        }


        if (saveMode) {
            if (sendCurrentCombo) {
                hideBars(true);
            } else {
                hideBars(false);
                if (comboBar != null) {
                    comboBar.setProgress(0);
                    comboBar.setVisibility(INVISIBLE);
                }
            }
        } else {
            resetBars(sendCurrentCombo);
        }
    }


    public synchronized void hideBars(boolean shrink) {

        // A hide that is already running is left to finish.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }

        if (ViewUtils.hasNull(mainBar, bars)) {
            setVisibility(GONE);
        }

        hideAnimator = new AnimatorSet();
        if (shrink) {
            // The main bar turns to -70 degrees and fades to 0.1 over 250 ms.
            ObjectAnimator barAnimatorRotation = ObjectAnimator.ofFloat(mainBar, "rotation", 0, -70f).setDuration(250);
            ObjectAnimator barAnimatorAlpha = ObjectAnimator.ofFloat(mainBar, "alpha", 1f, 0.1f).setDuration(250);
            hideAnimator.play(barAnimatorAlpha).with(barAnimatorRotation);
        }

        // Buttons fade in reverse order, 36 ms apart, each over 90 ms: bar 4 starts at once and
        // bar 0 after 144 ms.
        for (int i = bars.length - 1; i >= 0; i--) {
            bars[i].setAlpha(0.8f);
            ObjectAnimator pbAnimatorAlpha = ObjectAnimator.ofFloat(bars[i], "alpha", .8f, 0f).setDuration(90);
            hideAnimator.play(pbAnimatorAlpha).after(180 / bars.length * (bars.length - 1 - i));
        }

        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both reset, so active is cleared either way; the whole view is
                // hidden only after a shrinking hide.
                resetBars(shrink);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetBars(shrink);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.start();
    }

    /**
     * Every bar goes GONE, and the whole view too when reset is true. Clearing active lets
     * startCombo and onClick open the fan again.
     */
    private void resetBars(boolean reset) {
        setLayerTypes(false, bombNumberView, bars);
        if (bars != null) {
            for (CircleProgressBar bar : bars) {
                bar.setVisibility(GONE);
            }
        }
        if (reset) {
            setVisibility(GONE);
        }
        active = false;
    }


    private void setLayerTypes(boolean showing, BombNumberView bombView, CircleProgressBar[] bars) {
        final int type = showing ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE;
        if (bombView != null) {
            bombView.setLayerType(type, null);
        }
        if (bars != null) {
            for (CircleProgressBar bar : bars) {
                if (bar != null) {
                    bar.setLayerType(type, null);
                }
            }
        }
    }

    public void showBombNumber(int count) {
        // Counts of zero or less are ignored.
        if (bombNumberView != null && count > 0) {
            bombNumberView.addBomb(count);
        }
    }


    public void setComboListener(ComboListener comboListener) {
        this.comboListener = comboListener;
    }

    public void setActivityGiftListener(ActivityGiftListener activityGiftListener) {
        this.activityGiftListener = activityGiftListener;
    }

    /**
     * Receives the "+" button click and each send with its count.
     */
    public interface ComboListener {
        void onComboClick();

        void onComboSend(int comboCount, boolean isStart);
    }

    /**
     * Adds the active state that showBars and stopCombo report, and the check that normal mode
     * makes before opening the fan.
     */
    public interface ActivityGiftListener extends ComboListener {
        @Override
        void onComboClick();

        void setGiftActive(boolean active);

        boolean canSendGift();
    }

}
