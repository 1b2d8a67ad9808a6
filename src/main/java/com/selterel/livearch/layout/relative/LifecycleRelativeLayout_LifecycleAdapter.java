/*
 * Observer that passes each lifecycle event of its owner on to the callback of the same name on
 * the wrapped relative layout.
 */
package com.selterel.livearch.layout.relative;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleRelativeLayout_LifecycleAdapter implements GenericLifecycleObserver {
    final LifecycleRelativeLayout relativeLayout;

    LifecycleRelativeLayout_LifecycleAdapter(LifecycleRelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only one of these equality checks can match a given event, so each event triggers one
        // callback and ON_ANY triggers none.
        if (event == Lifecycle.Event.ON_CREATE) {
            relativeLayout.onCreate();
        }
        if (event == Lifecycle.Event.ON_START) {
            relativeLayout.onStart();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            relativeLayout.onResume();
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            relativeLayout.onPause();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            relativeLayout.onStop();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            relativeLayout.onDestroy();
        }
    }

    /**
     * Gives back the wrapped relative layout, the receiver of the passed-on callbacks.
     */
    public Object getReceiver() {
        return relativeLayout;
    }
}
