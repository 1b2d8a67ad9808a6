package com.selterel.livearch.layout.relative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

import com.selterel.livearch.layout.HostLifecycle;

/**
 * A RelativeLayout with a lifecycle of its own that follows the screen it sits in, so presenters created for
 * it get the screen's events; each event also reaches the matching on* method of the layout.
 */
public class LifecycleRelativeLayout extends RelativeLayout implements LifecycleRegistryOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleRelativeLayout(Context context) {
        this(context, null);
    }

    public LifecycleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifecycleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lifecycleRegistry.addObserver(new LifecycleRelativeLayout_LifecycleAdapter(this));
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
