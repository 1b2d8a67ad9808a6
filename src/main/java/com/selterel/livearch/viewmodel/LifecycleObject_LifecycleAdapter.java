/*
 * Lifecycle observer that relays each androidx Lifecycle.Event from an owner to the matching
 * callback on a LifecycleObject, from onCreate through onDestroy.
 */
package com.selterel.livearch.viewmodel;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleObject_LifecycleAdapter implements GenericLifecycleObserver {

    /**
     * Holds the LifecycleObject passed to the constructor, fixed for the adapter's life.
     */
    final LifecycleObject presenter;

    LifecycleObject_LifecycleAdapter(LifecycleObject Object) {
        this.presenter = Object;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The events are compared one by one; at most one matches, and ON_ANY matches none.
        if (event == Lifecycle.Event.ON_CREATE) {
            presenter.onCreate();
        }
        if (event == Lifecycle.Event.ON_START) {
            presenter.onStart();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            presenter.onResume();
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            presenter.onPause();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            presenter.onStop();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            presenter.onDestroy();
        }
    }

    /**
     * Returns the receiver of this adapter.
     *
     * @return the presenter
     */
    public Object getReceiver() {
        return presenter;
    }
}
