/*
 * A layout that shows a finished-stage banner, then counts down with a shrinking, fading number
 * before hiding itself and calling a listener. startCountdown clamps the point to 0..10 and shows
 * the banner only at 10. It then starts a one-second Rx interval whose ticks run on the main
 * thread, and each tick from 1 on replaces the number with a new 980 ms scale-and-fade animation.
 * The subscription and animatorSet fields are shared between calls: a new start cancels the old
 * timer and animation, and release stops the timer.
 */
package com.selterel.tga.clean.view.lwfview.fireboxview;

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
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.utils.android.LogUtil2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountdownView extends DaggerRelativeLayout
        implements CountdownPresenter.CountdownContract {
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.completeView)
    View completeView;
    @BindView(R.id.completeStage)
    TextView completeStage;
    private Context context;
    private Subscription subscription;
    private AnimatorSet animatorSet;
    CountdownPresenter presenter;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return createComponent2(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public CountdownPresenter getPresenter() {
        return presenter;
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView reads num, so the views must already be bound when it runs; the font is loaded
        // from assets on every construction.
        initView(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_fb_countdown;
    }

    public ViewComponent createComponent2(ComponentBuilder2 builder) {
        ViewComponent component =   builder.build();
        component.inject(this);
        return component;
    }
    private void initView(Context context) {
        this.context = context;
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "num_bold.ttf");
        num.setTypeface(typeFace);
    }

    //设置阶段信息，完成信息
    public void startCountdown(int prePoint, int curPoint, OnCountdownFinishListener listener) {
        // Stops any earlier countdown so that two timers never drive the same views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Clamps to 0..10: -3 becomes 0 and 15 becomes 10.
        if (curPoint < 0) {
            curPoint = 0;
        } else if (curPoint > 10) {
            curPoint = 10;
        }
        num.setVisibility(GONE);
        this.completeStage.setText(context.getString(R.string.mission_stage_text, String.valueOf(prePoint)));
        this.completeView.setVisibility(curPoint == 10 ? VISIBLE : GONE);
        this.setVisibility(VISIBLE);
        // Example: with curPoint 2 the threshold is 3. Tick 0 (at 1 s) changes nothing, ticks 1
        // and 2 show 2 and 1, and tick 3 hides the view. With curPoint 0, tick 1 already hides it,
        // so no number is ever shown.
        final int finalThreahold = curPoint + 1;
        // Ticks are timed on the io scheduler but observed on the main thread, because onNext
        // changes views.
        subscription = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the countdown the same way finishing does: the view is
                        // hidden and the listener is notified.
                        setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Long aLong = (Long) o;
                        LogUtil2.log("startCountdown---aLong:" + aLong);
                        if (aLong >= finalThreahold) {
                            //倒数3,2,1后1秒。如果1秒之后没中断，直接销毁。
                            setVisibility(View.GONE);
                            if (listener != null) {
                                listener.onFinish();
                            }
                            // This is the Subscriber's own unsubscribe, which stops further ticks.
                            unsubscribe();
                        } else if (aLong >= 1) {
                            // From tick 1 on, the banner gives way to the number.
                            completeView.setVisibility(View.GONE);
                            setNumWithAnim(finalThreahold - aLong);
                        }

                    }
                });
    }

    private void setNumWithAnim(long mNum) {
        // Only a running set is cancelled; either way, a new set replaces the field.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        num.setText(String.valueOf(mNum));
        num.setVisibility(VISIBLE);
        // Alpha is reset because the previous animation leaves it at 0.
        num.setAlpha(1f);
        ObjectAnimator numAnimX = ObjectAnimator.ofFloat(num, "scaleX", 1.6f, 0.1f)
                .setDuration(980);
        ObjectAnimator numAnimY = ObjectAnimator.ofFloat(num, "scaleY", 1.6f, 0.1f)
                .setDuration(980);
        ObjectAnimator numAnimA = ObjectAnimator.ofFloat(num, "alpha", 1f, 0f)
                .setDuration(980);
        animatorSet = new AnimatorSet();
        animatorSet.play(numAnimX).with(numAnimY).with(numAnimA);
        // Acceleration keeps the number large at first and shrinks it fast near the end of the 980
        // ms, just before the next tick.
        animatorSet.setInterpolator(new AccelerateInterpolator(2.4f));
        animatorSet.start();
    }

    @Override
    public void release() {
        super.release();
        // Only the timer is stopped here; a running animatorSet is not cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public interface OnCountdownFinishListener {
        void onFinish();
    }

}
