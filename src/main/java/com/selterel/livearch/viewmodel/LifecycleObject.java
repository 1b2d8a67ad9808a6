package com.selterel.livearch.viewmodel;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;

/**
 * An object that lives as long as the screen of its context: it receives the screen's lifecycle
 * events through LifecycleObject_LifecycleAdapter.
 */
public class LifecycleObject {

    private Context context;

    public LifecycleObject(Context context) {
        this.context = context;
        LifecycleOwner owner = findOwner(context);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleObject_LifecycleAdapter(this));
        }
    }

    private static LifecycleOwner findOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
