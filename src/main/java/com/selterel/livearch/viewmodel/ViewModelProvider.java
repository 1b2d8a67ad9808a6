package com.selterel.livearch.viewmodel;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives the view model of the given class that belongs to the screen (activity) of the context,
 * so every view of one room shares one instance. Null when the context belongs to no screen.
 */
public final class ViewModelProvider {

    private ViewModelProvider() {
    }

    public static <T extends ViewModel> T get(Context context, Class<T> modelClass) {
        ViewModelStoreOwner owner = findOwner(context);
        if (owner == null || modelClass == null) {
            return null;
        }
        return new androidx.lifecycle.ViewModelProvider(owner,
                new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    public static <T extends ViewModel> T of(Context context, Class<T> modelClass) {
        return get(context, modelClass);
    }

    public static <T extends ViewModel> T getViewModel(Context context, Class<T> modelClass) {
        return get(context, modelClass);
    }

    private static ViewModelStoreOwner findOwner(Context context) {
        while (context != null) {
            if (context instanceof ViewModelStoreOwner) {
                return (ViewModelStoreOwner) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
