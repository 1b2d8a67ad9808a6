/*
 * ViewModel that turns input values of type T into values of type R before publishing them through
 * its MutableLiveData. setData and postData both pass the input to execute, which runs convert
 * inside an RxJava chain shaped by ComposeTransformer. Each result goes to a callback that sets or
 * posts the LiveData. Views attach with subscribe or observe, and onCleared disposes pending
 * conversions and releases use cases registered through bindUseCases.
 */
package com.selterel.livearch.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import android.content.Context;

import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livearch.usecase.UseCase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 将数据转换成另外对象的基类
 */

public abstract class MapViewModel<R, T> extends ViewModel {

    private CompositeDisposable disposables;
    private List<UseCase> useCases = new ArrayList<>();

    protected MutableLiveData<R> liveData = new MutableLiveData<>();

    /**
     * Called inside the Rx chain for each non-null input. Anything it throws goes to the error
     * consumer in execute, and no value is published.
     */
    protected abstract R convert(T t);

    /**
     *
     * @param t 转换数据前的对象
     */
    public void setData(T t) {
        execute(t, new DataCallback<R>() {
            @Override
            public void run(R r) {
                // LiveData requires setValue on the main thread, so this path works only when
                // ComposeTransformer delivers results there; postData avoids that need.
                if (liveData != null) {
                    liveData.setValue(r);
                }

            }
        });
    }

    /**
     * 在子线程中设置数据
     * @param t 转换数据前的对象
     */
    public void postData(T t) {
        execute(t, new DataCallback<R>() {
            @Override
            public void run(R r) {
                if (liveData != null) {
                    liveData.postValue(r);
                }
            }
        });
    }

    public void subscribe(Context context, DataCallback<R> dataCallback) {
        if (context instanceof LifecycleOwner) {
            observe(((LifecycleOwner) context), dataCallback);
        }
    }

    public void observe(LifecycleOwner owner, final DataCallback<R> dataCallback) {
        if (liveData != null && owner != null) {
            liveData.observe(owner, new Observer<R>() {
                @Override
                public void onChanged(R t) {
                    if (dataCallback != null) {
                        dataCallback.run(t);
                    }
                }
            });
        }
    }


    /**
     * 转换模块
     */
    private void execute(T t, final DataCallback dataCallback){
        // Null inputs are dropped before the chain, because Observable.just rejects null.
        if (t == null) return;
        // Each conversion's subscription goes into the composite so that onCleared can cancel one
        // still in flight.
        addDisposable(Observable.just(t)
                .map(new Function<T, R>() {
                    @Override
                    public R apply(T t) throws Exception {
                        return convert(t);
                    }
                })
                .compose(new ComposeTransformer<R>())
                .subscribe(new Consumer<R>() {
                    @Override
                    public void accept(R r) throws Exception {
                        if (dataCallback != null) {
                            dataCallback.run(r);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Errors, including those from convert, are only printed, and the LiveData
                        // keeps its previous value.
                        onError(((Throwable) o));
                    }

                    public void onError(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * The composite is created on first use and never reset, so after onCleared, per RxJava, new
     * subscriptions are disposed as soon as they are added.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
        // Only the use cases given to bindUseCases are released; the list itself is not cleared.
        releaseUseCases(useCases.toArray(new UseCase[0]));
    }

    /**
     * Registers the use cases this view model runs; they are released when it is cleared.
     */
    protected void bindUseCases(UseCase... baseUseCases) {
        for (UseCase useCase : baseUseCases) {
            if (useCase != null) {
                useCases.add(useCase);
            }
        }
    }

    /**
     * Releases the arguments, not the bound list; the check on the field only decides whether
     * anything runs.
     */
    protected void releaseUseCases(UseCase... useCases) {
        if (null != this.useCases) {
            for (UseCase useCase : useCases) {
                if (null != useCase) {
                    useCase.release();
                }
            }
        }
    }

    protected MutableLiveData<R> getLiveData() {
        return liveData;
    }

}
