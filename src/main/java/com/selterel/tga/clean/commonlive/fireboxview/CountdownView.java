/*
 * Shows an optional stage-complete banner, then a per-second number countdown, then hides itself
 * and tells a listener it finished. startCountdown resets any earlier run and starts an RxJava
 * interval on the io scheduler whose ticks are handled on the main thread. Each tick from 1 on
 * passes the remaining count to setNumWithAnim, which replaces the previous shrink-and-fade
 * animation. onDetach stops a running timer.
 */
package com.selterel.tga.clean.commonlive.fireboxview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.ListPresenter;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.dagger.base.Component;
import com.selterel.tga.clean.dagger.components.ComponentHolder;
import com.selterel.tga.clean.dagger.components.ViewComponent;
import com.selterel.utils.android.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountdownView extends DaggerRelativeLayout implements FireBoxPresenter.FireBoxView {

    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.completeView)
    View completeView;
    @BindView(R.id.completeStage)
    TextView completeStage;
    private Context context;
    /**
     * At most one live countdown, since startCountdown unsubscribes the previous one; cleared in
     * onDetach.
     */
    private Subscription countdownSubscription;
    private AnimatorSet animatorSet;

    FireBoxPresenter presenter;

    @Override
    public Component createComponent(ComponentHolder holder) {
        return buildComponent(holder);
    }

    @Override
    public ListPresenter getBasePresenter() {
        return getPresenter();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFont(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_fb_countdown;
    }

    public FireBoxPresenter getPresenter() {
        return presenter;
    }

    /**
     * Injects this view from the holder's view component and returns that same component.
     */
    public ViewComponent buildComponent(ComponentHolder holder) {
        ViewComponent viewComponent = holder.viewComponent();
        viewComponent.inject(this);
        return viewComponent;
    }

    private void setupFont(Context context) {
        // Keeps the context for the string lookup in startCountdown.
        this.context = context;
        Typeface font = Typeface.createFromAsset(context.getAssets(), "num_bold.ttf");
        num.setTypeface(font);
    }

    /**
     * Clamps secondTime to 0..10. With 3: endSecond is 4, tick 0 shows nothing, ticks 1 to 3 show
     * 3, 2, 1, and tick 4 hides the view, calls the listener and unsubscribes. With 0 no number
     * appears and the listener fires at tick 1.
     */
    public void startCountdown(int stage, int secondTime, OnCountdownFinishListener listener) {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        int second = secondTime;
        if (second < 0) second = 0;
        if (second > 10) second = 10;
        num.setVisibility(GONE);
        completeStage.setText(context.getString(R.string.mission_stage_text, String.valueOf(stage)));
        // The banner shows only for a full 10-second count and is hidden again at tick 1.
        completeView.setVisibility(second == 10 ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        long startSecond = second;
        long endSecond = startSecond + 1;
        // interval emits 0 after one second, then 1, 2 and so on; view updates need the main
        // thread.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        Logger.log("startCountdown---aLong:" + aLong);
                        if (aLong >= endSecond) {
                            setVisibility(GONE);
                            if (listener != null) listener.onFinished();
                            unsubscribe();
                        } else if (aLong >= 1) {
                            completeView.setVisibility(GONE);
                            setNumWithAnim(endSecond - aLong);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the countdown like normal completion, so the listener still
                    // runs.
                    @Override
                    public void onError(Throwable e) {
                        setVisibility(GONE);
                        if (listener != null) listener.onFinished();
                    }
                });
    }

    /**
     * Scales the count from 1.6x to 0.1x and fades it out over 980 ms with an accelerating curve,
     * so each number is gone just before the next one-second tick.
     */
    private void setNumWithAnim(long anim) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        String text = String.valueOf(anim);
        num.setText(text);
        num.setVisibility(VISIBLE);
        // A cancelled earlier animation may have left alpha near 0.
        num.setAlpha(1);

        ObjectAnimator animX = ObjectAnimator.ofFloat(num, "scaleX", 1.6f, 0.1f).setDuration(980);
        ObjectAnimator animY = ObjectAnimator.ofFloat(num, "scaleY", 1.6f, 0.1f).setDuration(980);
        ObjectAnimator animZ = ObjectAnimator.ofFloat(num, "alpha", 1, 0f).setDuration(980);

        animatorSet = new AnimatorSet();
        animatorSet.play(animX).with(animY).with(animZ);

        animatorSet.setInterpolator(new AccelerateInterpolator(2.4f));
        animatorSet.start();
    }

    /**
     * Stops a live countdown on detach so no later tick touches the views or calls the listener.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    public interface OnCountdownFinishListener {
        void onFinished();
    }
}
