/*
 * ViewModel that holds several LiveData sources at once. observe attaches a callback to any
 * LiveData for a context that is a LifecycleOwner. Registered use cases and Rx disposables are
 * kept until onCleared, which disposes the disposables and releases each use case.
 */
package com.selterel.livearch.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import android.content.Context;

import com.selterel.livearch.usecase.UseCase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个viewmodel提供多个livedata
 */

public class BaseMultiViewModel extends ViewModel {

    private List<UseCase> useCases = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addUseCases(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (null != useCase) {
                this.useCases.add(useCase);
            }
        }
    }

    protected void addDisposable(Disposable disposable) {
        // The set is recreated when it is missing or already disposed, so disposables added after
        // onCleared are tracked by a fresh set instead of being disposed at once.
        if (null == disposables || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 订阅指定livedata
     */
    public <T> void observe (Context context, LiveData<T> liveData, final DataCallback callback) {
        // Contexts that are not a LifecycleOwner, such as an application context, are silently
        // ignored.
        if (!(context instanceof LifecycleOwner)) return;

        LifecycleOwner lifecycleOwner = ((LifecycleOwner) context);
        if (liveData != null && lifecycleOwner != null) {
            // Each call adds a new observer, so calling twice for the same owner runs the callback
            // twice per change.
            liveData.observe(lifecycleOwner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (callback != null) {
                        callback.run(t);
                    }
                }
            });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposables();
        releaseUseCases();
    }

    private void clearDisposables() {
        // The field is nulled after disposal, which lets addDisposable start a new set.
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    private void releaseUseCases() {
        if (null != this.useCases) {
            for (UseCase useCase : this.useCases) {
                if (null != useCase) {
                    useCase.release();
                }
            }
        }
    }


}
