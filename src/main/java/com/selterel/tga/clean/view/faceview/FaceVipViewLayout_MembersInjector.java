package com.selterel.tga.clean.view.faceview;

import com.selterel.tga.clean.view.faceview.mvp.FaceVipPresenter;

/**
 * Sets the VIP face page's injected presenter, as dagger's generated injector would.
 */
public final class FaceVipViewLayout_MembersInjector {

    private FaceVipViewLayout_MembersInjector() {
    }

    public static void injectPresenter(FaceVipViewLayout instance, FaceVipPresenter presenter) {
        instance.faceVipPresenter = presenter;
    }
}
