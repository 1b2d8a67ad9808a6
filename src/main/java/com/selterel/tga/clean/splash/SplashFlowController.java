package com.selterel.tga.clean.splash;

import android.content.Context;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The splash flow: picks where the splash leads (the guide on a first run, else the main screen),
 * counts down on the skip button and then moves on. finished is set once the countdown is over,
 * so a screen that was held by an ad click moves on when it comes back.
 */
public class SplashFlowController extends BasePresenter2<SplashView> {

    /** Seconds the splash stays before it moves on by itself. */
    public static final int COUNTDOWN_SECONDS = 3;
    /** Set by the splash on the guide path; absent on the very first launch. */
    static final String KEY_FIRST_LAUNCH = "is_first_launch";

    public final AtomicBoolean finished = new AtomicBoolean(false);
    private final Context context;

    @Inject
    public SplashFlowController(Context context, SplashView view) {
        this.context = context;
        attachView(view);
    }

    public void start() {
        if (view == null) return;
        view.setTranslucentStatus(isGuideShown());
        addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        if (view != null && tick < COUNTDOWN_SECONDS) {
                            view.showCountdown(context.getString(R.string.welcome_jump, COUNTDOWN_SECONDS - tick));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        finished.set(true);
                        if (view != null) view.jumpToNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }
                }));
    }

    /**
     * The guide has been shown once the splash has stored the first-launch flag.
     */
    boolean isGuideShown() {
        return PreferenceHelper.getBoolean(context, KEY_FIRST_LAUNCH, false);
    }
}
