package com.selterel.tga.utils;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Does the work on an I/O thread and delivers on the main thread, dropping the items that arrive
 * once the fragment is no longer added to its activity.
 */
public class FragmentCommonTransformer<T> implements Observable.Transformer<T, T> {

    private final Fragment fragment;

    public FragmentCommonTransformer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return fragment.isAdded();
                    }
                });
    }
}
