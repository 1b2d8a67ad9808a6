package com.selterel.livearch.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selterel.livearch.layout.HostLifecycle;

/**
 * An object that lives as long as the screen of its context: it receives the screen's lifecycle
 * events through LifecycleObject_LifecycleAdapter.
 */
public class LifecycleObject {

    private Context context;

    public LifecycleObject(Context context) {
        this.context = context;
        LifecycleOwner owner = HostLifecycle.findHost(context);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleObject_LifecycleAdapter(this));
        }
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
