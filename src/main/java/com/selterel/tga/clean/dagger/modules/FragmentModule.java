package com.selterel.tga.clean.dagger.modules;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the fragment a fragment-scoped component is built for, and its activity.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public Fragment provideFragment() {
        return fragment;
    }

    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }

    @Provides
    public Context provideContext() {
        return fragment.getActivity();
    }
}
