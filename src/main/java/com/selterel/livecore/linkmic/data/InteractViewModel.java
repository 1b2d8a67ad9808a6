/*
 * Delivers InteractEvent invite results to observers and accepts them only when called on the main
 * thread.
 */
package com.selterel.livecore.linkmic.data;

import android.os.Looper;
import android.util.Log;

import com.selterel.livearch.viewmodel.BaseViewModel;

public class InteractViewModel extends BaseViewModel {

    @Override
    public void setData(Object data) {
        postEvent((InteractEvent) data);
    }

    /**
     * Off the main thread the event is logged as an error and dropped, not queued for later
     * delivery.
     */
    public void postEvent(InteractEvent event) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            liveData.setValue(event);
        } else {
            Log.e("InteractViewModel", "InteractViewModel setValue需要主线程执行!!!!!!!!");
        }
    }
}
