package com.selterel.livearch.layout;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Makes a layout's own lifecycle follow the screen (the first lifecycle owner among its contexts) it sits in. */
public final class HostLifecycle {

    private HostLifecycle() {
    }

    public static void follow(Context context, final LifecycleRegistry registry) {
        LifecycleOwner host = findHost(context);
        if (host != null) {
            host.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event != Lifecycle.Event.ON_ANY) {
                        registry.handleLifecycleEvent(event);
                    }
                }
            });
        }
    }

    /** The first lifecycle owner among the context and the contexts it wraps, or null. */
    public static LifecycleOwner findHost(Context context) {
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
}
