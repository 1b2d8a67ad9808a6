package com.selterel.livearch.fragment;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.fragment.app.Fragment;

public class LifecycleFragment extends Fragment implements LifecycleRegistryOwner {
    LifecycleRegistry lifecycleRegistry;

    public LifecycleFragment() {
        // The fragment's own registry, which the fragment manager drives; never null.
        lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }
}
