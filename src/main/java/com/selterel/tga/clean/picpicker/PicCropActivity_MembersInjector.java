package com.selterel.tga.clean.picpicker;

/**
 * Sets the crop screen's injected fields, as dagger's generated injector would.
 */
public final class PicCropActivity_MembersInjector {

    private PicCropActivity_MembersInjector() {
    }

    public static void injectPresenter(PicCropActivity instance, PicCropPresenter presenter) {
        instance.presenter = presenter;
    }
}
