package com.selterel.livearch.fragment;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.support.v4.app.Fragment;

public class LifecycleFragment extends Fragment implements LifecycleRegistryOwner {
    LifecycleRegistry lifecycleRegistry;

    public LifecycleFragment() {
        // Created in the constructor, so getLifecycle never returns null.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }
}
