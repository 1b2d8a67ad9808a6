package com.selterel.tga.clean.personal.mypackage;

/**
 * Sets the package detail screen's injected fields, as dagger's generated injector would.
 */
public final class MyPackageDetailActivity_MembersInjector {

    private MyPackageDetailActivity_MembersInjector() {
    }

    public static void injectDetailPresenter(MyPackageDetailActivity instance, MyPackageDetailPresenter detailPresenter) {
        instance.detailPresenter = detailPresenter;
    }
}
