package com.selterel.livearch.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

/**
 * Activity whose lifecycle registry is handed to presenters and layouts.
 */
public class LifecycleActivity extends AppCompatActivity implements LifecycleRegistryOwner {

    @Override
    public LifecycleRegistry getLifecycle() {
        return (LifecycleRegistry) super.getLifecycle();
    }
}
