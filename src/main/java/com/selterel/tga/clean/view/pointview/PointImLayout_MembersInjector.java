package com.selterel.tga.clean.view.pointview;

import com.selterel.tga.clean.PointPresenter;

/**
 * Sets the point layout's injected fields, as dagger's generated injector would.
 */
public final class PointImLayout_MembersInjector {

    private PointImLayout_MembersInjector() {
    }

    public static void injectPresenter(PointImLayout instance, PointPresenter presenter) {
        instance.presenter = presenter;
    }
}
