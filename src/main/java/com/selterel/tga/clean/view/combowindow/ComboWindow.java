/*
 * Shows a deprecated popup of gift buttons: four preset bars that each send the count shown on
 * them, and a combo button that resends one gift while a timer fills a circular progress bar.
 * Sends go out through GiftSendListener; the window never sends a gift by itself. The timer
 * subscription and comboProgress are shared between the click handler, the timer and dismiss.
 * Every dismiss first cancels the timer, then plays a scale-and-fade exit animation, and only
 * after that hides the bars and closes the popup.
 */
package com.selterel.tga.clean.view.combowindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.tga.R;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.ViewUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Takes its layout from getLayoutId and binds views through ButterKnife in bindViews, so the bound
 * fields stay null until bindViews runs.
 */
@Deprecated
public class ComboWindow extends PluPopupWindow {

    private GiftSendListener listener;
    /**
     * The exit animation currently in use; it is kept so a second dismiss does not start another
     * one while it runs.
     */
    private AnimatorSet animatorSet;

    @BindView(R.id.comboBar)
    CircleProgressBar mComboBar;
    @BindView(R.id.comboBarImg)
    SimpleDraweeView mComboBarImg;

    @BindViews({R.id.id_1, R.id.id_2, R.id.id_3, R.id.id_4})
    CircleProgressBar[] mGroupGifts;

    @BindView(R.id.mainBar)
    View mMainBar;

    @BindView(R.id.comboOutside)
    View mComboOutside;

    /**
     * Counts timer ticks since the last combo press; it is raised on the io thread and read on the
     * main thread.
     */
    private int comboProgress = 0;
    private int comboWidth = 0;
    private int defaultInterval = 3000;
    /**
     * Total combo time in milliseconds; the timer ticks every comboInterval / 100 ms, so about 100
     * ticks fill the bar.
     */
    private int comboInterval = 3000;
    /**
     * The running combo timer; null or unsubscribed means no combo is in progress.
     */
    private Subscription subscription;
    private Gifts gift;

    public ComboWindow(Context context) {
        super(context);

        // Width and height both use the combo_window_width dimension, so the popup is square.
        comboWidth = context.getResources().getDimensionPixelOffset(R.dimen.combo_btn_width) * 2 + (int)(context.getResources().getDimensionPixelOffset(R.dimen.combo_btn_padding) * 0.1);
        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.combo_window_width));
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.combo_window_width));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_combo_layout;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.comboOutside, R.id.comboBarImg, R.id.id_1, R.id.id_2, R.id.id_3, R.id.id_4})
    public void onSendGift(View v) {
        switch (v.getId()) {
            case R.id.comboOutside:
                dismiss();
                return;
            case R.id.comboBarImg:
                // A combo tap with no running timer is ignored, so no gift is sent.
                if (subscription == null || subscription.isUnsubscribed()) {
                    return;
                }
                // Resetting the tick count restarts the countdown without replacing the timer.
                comboProgress = 0;
                if (listener != null && gift != null) {
                    listener.onGiftSend(1, gift.getComboInteval() > 0);
                }

                // The timer is rebuilt only when the gift allows combos and comboInterval is
                // positive and differs from the default. comboInterval is then set to 0, so the
                // new timer ticks every defaultInterval / 100 = 30 ms.
                if (gift != null && gift.getComboInteval() > 0 && comboInterval > 0 && comboInterval != defaultInterval) {
                    comboInterval = 0;
                    comboProgress = 0;
                    if (mComboBar != null) {
                        mComboBar.setProgress(comboProgress);
                    }
                    subscription.unsubscribe();
                    subscription = null;
                    buildComponent();

                    return;
                }
                return;
        }
        try {
            // The tapped view is a preset bar whose text is the count, for example "10" sends
            // onGiftSend(10, false). Text that does not parse is caught and logged, and nothing is
            // sent.
            CircleProgressBar progressBar = (CircleProgressBar) v;
            String num = progressBar.getText();
            if (listener != null) {
                listener.onGiftSend(Integer.valueOf(num), false);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连击计时：每 1% 进度推进一次，进度超过 105 时关闭弹层
     */
    private void buildComponent() {
        // Starts a timer only when none is running, so repeated calls do not stack timers.
        if (subscription == null || subscription.isUnsubscribed()) {

            // With a 3000 ms interval each tick is 30 ms. The buffer holds up to 1000 ticks if the
            // main thread falls behind.
            subscription = Observable.interval(comboInterval <= 0 ? defaultInterval / 100 : comboInterval / 100, TimeUnit.MILLISECONDS, Schedulers.io())
                    .onBackpressureBuffer(1000L)
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // The tick count goes up and the bar redraws on the io thread, before
                            // the switch to the main thread.
                            comboProgress++;
                            if (mComboBar != null) {
                                mComboBar.setProgress(comboProgress);
                            }
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                        @Override
                        public Observable<? extends Long> call(Throwable throwable) {
                            // An error becomes one final 0 tick followed by completion, and
                            // completion dismisses the window.
                            return Observable.just(0L);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismiss();
                        }

                        @Override
                        public void onNext(Long integer) {
                            // Dismisses once the count passes 105, which is 106 ticks or about
                            // 3180 ms at 30 ms per tick, just after the bar passes 100.
                            if (comboProgress > 7 * 15) {
                                dismiss();
                            }
                        }
                    });
        }
    }


    /**
     * 弹层消失
     */
    @Override
    public void dismiss() {
        // Stopping the timer first keeps ticks from calling dismiss again during the exit
        // animation.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        playComboAnimation(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The end and cancel callbacks both finish the close, so a cancelled animation
                // still hides the window.
                hideGiftsAndDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                hideGiftsAndDismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 弹层消失的动画实现
     */
    public synchronized void playComboAnimation(Animator.AnimatorListener listener) {
        // Synchronized, and it does nothing while a set is running; the listener passed in that
        // case is never attached. If views are not bound, it closes at once and the listener is
        // not called.
        if (animatorSet == null || !animatorSet.isRunning()) {
            if (ViewUtils.isNull(mMainBar, mGroupGifts)) {
                hideGiftsAndDismiss();
                return;
            }

            // The pivots are centred so scaling grows from the middle. The main bar scales to 1.4x
            // over 300 ms and fades from half opacity within 200 ms. Each gift bar scales to 2x
            // and fades within 150 ms, and every animator starts at the same moment.
            mMainBar.setPivotX(mMainBar.getWidth() / 2);
            mMainBar.setPivotY(mMainBar.getHeight() / 2);
            animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mMainBar, "scaleX", 1F, 1.4f).setDuration(300);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mMainBar, "scaleY", 1F, 1.4f).setDuration(300);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mMainBar, "alpha", 0.5F, 0f).setDuration(200);
            animatorSet.play(alpha).with(scaleX).with(scaleY);

            for (int i = 0, len = mGroupGifts.length; i < len; i++) {
                mGroupGifts[i].setPivotX(mGroupGifts[i].getWidth() / 2);
                mGroupGifts[i].setPivotY(mGroupGifts[i].getHeight() / 2);
                ObjectAnimator giftsScaleX = ObjectAnimator.ofFloat(mGroupGifts[i], "scaleX", 1F, 2f).setDuration(300);
                ObjectAnimator giftsScaleY = ObjectAnimator.ofFloat(mGroupGifts[i], "scaleY", 1F, 2f).setDuration(300);
                ObjectAnimator giftsAlpha = ObjectAnimator.ofFloat(mGroupGifts[i], "alpha", 0.5F, 0f).setDuration(150);
                animatorSet.play(giftsAlpha).with(giftsScaleX).with(giftsScaleY);
            }
            animatorSet.addListener(listener);
            animatorSet.start();
        }
    }

    private void hideGiftsAndDismiss() {
        // The popup closes only when the gift bars were bound; it hides all four bars before
        // calling the parent dismiss.
        if (mGroupGifts != null) {
            for (CircleProgressBar circleProgressBar : mGroupGifts) {
                circleProgressBar.setVisibility(View.GONE);
            }
            super.dismiss();
        }
    }

    @Override
    public void close() {
        super.close();
    }

    public interface GiftSendListener{
        /**
         * count is the number of gifts to send; isCombo is true only for combo taps on a gift
         * whose combo interval is positive.
         */
        void onGiftSend(int count, boolean isCombo);
    }
}
