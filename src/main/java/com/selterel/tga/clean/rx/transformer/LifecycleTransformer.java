package com.selterel.tga.clean.rx.transformer;

import android.app.Activity;
import android.content.Context;

import rx.Observable;
import rx.functions.Func1;

/**
 * Runs the work on the io scheduler, hands the results to the main thread and stops handing them on
 * once the host activity is finishing or gone.
 */
public class LifecycleTransformer<T> {

    private final Context context;

    public LifecycleTransformer(Context context) {
        this.context = context;
    }

    public Observable.Transformer<T, T> create() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return new MainThreadTransformer<T>().create().call(observable).takeWhile(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return !(context instanceof Activity)
                                || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
                    }
                });
            }
        };
    }
}
