/*
 * Lifecycle observer that forwards each lifecycle event of its owner to the matching callback on
 * the wrapped frame layout, from onCreate through onDestroy.
 */
package com.selterel.livearch.layout.frame;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleFrameLayout_LifecycleAdapter implements GenericLifecycleObserver {
    final LifecycleFrameLayout frameLayout;

    LifecycleFrameLayout_LifecycleAdapter(LifecycleFrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Each event equals at most one constant, so one callback runs per event, and ON_ANY runs
        // none.
        if (event == Lifecycle.Event.ON_CREATE) {
            frameLayout.onCreate();
        }
        if (event == Lifecycle.Event.ON_START) {
            frameLayout.onStart();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            frameLayout.onResume();
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            frameLayout.onPause();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            frameLayout.onStop();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            frameLayout.onDestroy();
        }
    }

    /**
     * Returns the wrapped layout, the object that receives the forwarded callbacks.
     */
    public Object getReceiver() {
        return frameLayout;
    }
}
