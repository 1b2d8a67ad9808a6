/*
 * Observer that relays each lifecycle event from its owner to the same-named callback on the
 * wrapped linear layout.
 */
package com.selterel.livearch.layout.linar;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleLinearLayout_LifecycleAdapter implements GenericLifecycleObserver {
    final LifecycleLinearLayout linearLayout;

    LifecycleLinearLayout_LifecycleAdapter(LifecycleLinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The six checks are separate ifs but an event matches only one, so exactly one callback
        // fires per event; ON_ANY fires none.
        if (event == Lifecycle.Event.ON_CREATE) {
            linearLayout.onCreate();
        }
        if (event == Lifecycle.Event.ON_START) {
            linearLayout.onStart();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            linearLayout.onResume();
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            linearLayout.onPause();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            linearLayout.onStop();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            linearLayout.onDestroy();
        }
    }

    /**
     * Exposes the wrapped linear layout as the target of the relayed callbacks.
     */
    public Object getReceiver() {
        return linearLayout;
    }
}
