package com.selterel.livearch.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * The room's view models by the screen they belong to (see ViewModelProvider).
 */
public final class ViewModelUtils {

    private ViewModelUtils() {
    }

    public static <T extends ViewModel> T get(Context context, Class<T> modelClass) {
        return ViewModelProvider.get(context, modelClass);
    }
}
