package com.selterel.tga.clean.auth;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.AccountCache;

/**
 * Sets the certification screens' injected fields, as dagger's generated injectors would.
 */
public final class HostAuthStep1Activity_MembersInjector {

    private HostAuthStep1Activity_MembersInjector() {
    }

    public static void injectMembers(HostAuthStep1Activity instance, HostAuthPresenter presenter, AccountCache userCache,
                                     LoginNavigator loginNavigator) {
        instance.hostAuthPresenter = presenter;
        instance.userCache = userCache;
        instance.loginNavigator = loginNavigator;
    }

    public static void injectPresenter(ZhimaAuthResultActivity instance, ZhimaAuthPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(UploadIDCardResultActivity instance,
                                       com.selterel.tga.clean.auth.camera.CameraPresenter presenter) {
        instance.cameraPresenter = presenter;
    }
}
