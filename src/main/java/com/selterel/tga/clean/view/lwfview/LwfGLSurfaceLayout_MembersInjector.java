package com.selterel.tga.clean.view.lwfview;

/**
 * Sets the gift LWF layout's injected fields, as dagger's generated injector would.
 */
public final class LwfGLSurfaceLayout_MembersInjector {

    private LwfGLSurfaceLayout_MembersInjector() {
    }

    public static void injectPresenter(LwfGLSurfaceLayout instance, LwfPresenter presenter) {
        instance.presenter = presenter;
    }
}
