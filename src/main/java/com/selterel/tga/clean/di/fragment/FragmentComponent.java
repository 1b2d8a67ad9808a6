package com.selterel.tga.clean.di.fragment;

import android.app.Activity;

import com.selterel.tga.clean.SuiPaiLive.SuiPaiPresenter;

/** The objects a fragment of the older camera room is built from, for the activity it is in. */
public class FragmentComponent {

    private final Activity activity;

    public FragmentComponent(Activity activity) {
        this.activity = activity;
    }

    public SuiPaiPresenter provideSuiPaiPresenter() {
        return new SuiPaiPresenter(activity);
    }
}
