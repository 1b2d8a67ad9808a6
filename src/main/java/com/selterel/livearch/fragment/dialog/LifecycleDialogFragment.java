package com.selterel.livearch.fragment.dialog;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.fragment.app.DialogFragment;

public class LifecycleDialogFragment extends DialogFragment implements LifecycleRegistryOwner {
    /**
     * There is one registry per fragment instance, and every getLifecycle call returns that same
     * registry.
     */
    LifecycleRegistry mLifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    @Override
    public LifecycleRegistry getLifecycle() {
        return mLifecycleRegistry;
    }
}
