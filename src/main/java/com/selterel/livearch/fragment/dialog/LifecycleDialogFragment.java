package com.selterel.livearch.fragment.dialog;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.fragment.app.DialogFragment;

public class LifecycleDialogFragment extends DialogFragment implements LifecycleRegistryOwner {
    /**
     * The fragment's own registry, which it makes anew when it is shown again after a removal.
     */
    @Override
    public LifecycleRegistry getLifecycle() {
        return (LifecycleRegistry) super.getLifecycle();
    }
}
