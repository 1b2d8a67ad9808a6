package com.selterel.tga.clean.personal.mypackage;

/**
 * Sets the package screen's injected fields, as dagger's generated injector would.
 */
public final class MyPackageActivity_MembersInjector {

    private MyPackageActivity_MembersInjector() {
    }

    public static void injectPackagePresenter(MyPackageActivity instance, MyPackagePresenter packagePresenter) {
        instance.packagePresenter = packagePresenter;
    }
}
