package com.selterel.livearch.fragment;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.fragment.app.Fragment;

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
