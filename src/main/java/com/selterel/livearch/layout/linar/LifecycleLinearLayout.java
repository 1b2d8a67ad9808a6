package com.selterel.livearch.layout.linar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

import com.selterel.livearch.layout.HostLifecycle;

/**
 * A LinearLayout with a lifecycle of its own that follows the screen it sits in, so presenters created for
 * it get the screen's events; each event also reaches the matching on* method of the layout.
 */
public class LifecycleLinearLayout extends LinearLayout implements LifecycleRegistryOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleLinearLayout(Context context) {
        this(context, null);
    }

    public LifecycleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifecycleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lifecycleRegistry.addObserver(new LifecycleLinearLayout_LifecycleAdapter(this));
        HostLifecycle.follow(context, lifecycleRegistry);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }
}
