/*
 * ViewModel around a single MutableLiveData. Producers push values with setData or postData. Views
 * register DataCallbacks through subscribe or observer, bound to the owner's lifecycle so that
 * callbacks stop when the owner is destroyed.
 */
package com.selterel.livearch.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import android.content.Context;

import com.selterel.livearch.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel<T> extends ViewModel {

    private List<UseCase> useCaseList = new ArrayList<>();
    protected MutableLiveData<T> liveData = new MutableLiveData<>();

    public void setData(T t) {
        // LiveData requires setValue on the main thread; postData is the variant for other
        // threads.
        liveData.setValue(t);
    }

    /**
     * 在子线程中设置数据
     */
    public void postData(T t) {
        // Per LiveData, when several posts happen before the main thread runs, only the last value
        // is delivered.
        liveData.postValue(t);
    }

    public void subscribe(Context context, DataCallback<T> dataCallback) {
        if (context instanceof LifecycleOwner) {
            observer(((LifecycleOwner) context), dataCallback);
        }
    }

    public void observer(LifecycleOwner owner, final DataCallback<T> dataCallback) {
        if (liveData != null && owner != null) {
            liveData.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (dataCallback != null) {
                        dataCallback.run(t);
                    }
                }
            });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        releaseUseCase();
    }

    public MutableLiveData<T> getLiveData() {
        return liveData;
    }

    /**
     * Calls release on each non-null argument; the check on useCaseList only decides whether
     * anything runs.
     */
    protected void releaseUseCase(UseCase... useCases) {
        if (null != useCaseList) {
            for (UseCase useCase : useCases) {
                if (null != useCase) {
                    useCase.release();
                }
            }
        }
    }
}
