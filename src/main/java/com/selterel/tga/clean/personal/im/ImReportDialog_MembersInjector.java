package com.selterel.tga.clean.personal.im;

/**
 * Sets the report sheet's injected fields, as dagger's generated injector would.
 */
public final class ImReportDialog_MembersInjector {

    private ImReportDialog_MembersInjector() {
    }

    public static void injectPresenter(ImReportDialog instance, ImReportPresenter presenter) {
        instance.presenter = presenter;
    }
}
