/*
 * Shares one live status value per context through static helpers. Each helper looks up the
 * context's LiveStatusViewModel and either sets its data or subscribes a callback to it.
 */
package com.selterel.livecore.live.room;

import android.content.Context;

import com.selterel.livearch.viewmodel.BaseViewModel;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.enume.LiveStatus;

public class LiveStatusViewModel extends BaseViewModel<LiveStatus> {

    /**
     * Does nothing when the context or the looked-up view model is null, so callers need no null
     * checks of their own.
     */
    public static void setStatus(LiveStatus status, Context context) {
        if (context != null) {
            LiveStatusViewModel viewModel = ViewModelProvider.get(context, LiveStatusViewModel.class);
            if (viewModel != null) {
                viewModel.setData(status);
            }
        }
    }

    /**
     * Has the same null handling as setStatus. The context is passed on to subscribe as well as
     * used for the lookup.
     */
    public static void subscribeStatus(Context context, DataCallback<LiveStatus> callback) {
        if (context != null) {
            LiveStatusViewModel viewModel = ViewModelProvider.get(context, LiveStatusViewModel.class);
            if (viewModel != null) {
                viewModel.subscribe(context, callback);
            }
        }
    }

}
