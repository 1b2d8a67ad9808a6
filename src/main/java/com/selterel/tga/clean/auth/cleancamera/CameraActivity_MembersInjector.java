package com.selterel.tga.clean.auth.cleancamera;

import com.selterel.tga.clean.auth.camera.CameraPresenter;

/**
 * Sets the ID photo camera's injected presenter, as dagger's generated injector would.
 */
public final class CameraActivity_MembersInjector {

    private CameraActivity_MembersInjector() {
    }

    public static void injectPresenter(CameraActivity instance, CameraPresenter presenter) {
        instance.cameraPresenter = presenter;
    }
}
