/*
 * Presenter base that adds lifetime checks and cleanup to LifecyclePresenter. Subclasses register
 * Rx disposables and use cases with addDisposable, createUseCase or addUseCase. When onDestroy is
 * reached through the lifecycle, it releases every registered use case and disposes the shared
 * CompositeDisposable. Both containers are created lazily on first registration.
 */
package com.selterel.livearch.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.view.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter集合onCreate/onDestroy
 */
@SuppressWarnings("unchecked")
public class BasePresenter<V extends MvpView> extends LifecyclePresenter<V> {

    private CompositeDisposable compositeDisposable;
    public List<UseCase> useCaseList;

    public BasePresenter(LifecycleRegistry registry, V view) {
        super(registry, view);
    }

    /**
     * True only when the registry exists, its state is CREATED or later (INITIALIZED and DESTROYED
     * give false) and a view is present.
     */
    protected boolean isViewAttached() {
        LifecycleRegistry lifecycle = getLifecycle();
        return lifecycle != null &&
                lifecycle.getCurrentState() != Lifecycle.State.DESTROYED &&
                isActiveState(lifecycle.getCurrentState()) && getView() != null;
    }

    private boolean isActiveState(Lifecycle.State state) {
        return state.isAtLeast(Lifecycle.State.CREATED);
    }

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @SuppressWarnings("unchecked")
    protected <T extends UseCase> T createUseCase(Class<T> tClass) {
        UseCase useCase = null;
        try {
            useCase = tClass.newInstance();
            addUseCase(useCase);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot create use case " + tClass.getName(), e);
        }
        return (T) useCase;
    }

    /**
     * Null entries are skipped. Duplicates are kept and would be released once per entry.
     */
    protected void addUseCase(UseCase... useCases) {
        if (useCaseList == null) {
            useCaseList = new ArrayList<>();
        }
        for (UseCase useCase : useCases) {
            if (useCase != null) {
                useCaseList.add(useCase);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Super runs first, then use cases are released and disposables disposed. The
        // CompositeDisposable is kept, so, per RxJava, anything added to it later is disposed at
        // once.
        super.onDestroy();
        if (null != useCaseList && useCaseList.size() > 0) {
            for (UseCase useCase : useCaseList) {
                if (useCase != null) {
                    useCase.release();
                }
            }
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
