package com.selterel.tga.clean.coverupload.photopreview;

/**
 * Fills the cover page's injected field (what dagger generates for it).
 */
public final class PhotoPrevicewActivity_MembersInjector {

    private PhotoPrevicewActivity_MembersInjector() {
    }

    public static void injectPresenter(PhotoPrevicewActivity instance, PhotoPreviewPresenter presenter) {
        instance.presenter = presenter;
    }
}
