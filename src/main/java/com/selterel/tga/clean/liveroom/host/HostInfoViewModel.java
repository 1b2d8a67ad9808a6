package com.selterel.tga.clean.liveroom.host;

import android.content.Context;

import com.selterel.livearch.viewmodel.BaseViewModel;
import com.selterel.livearch.viewmodel.DataCallback;

/**
 * The room host's level, shared by the views of one room screen.
 */
public class HostInfoViewModel extends BaseViewModel<Integer> {

    public void observe(Context context, DataCallback<Integer> callback) {
        subscribe(context, callback);
    }
}
