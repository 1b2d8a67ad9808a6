package com.selterel.tga.clean.liveroom.host;

/**
 * Sets the host tab's injected fields, as dagger's generated injector would.
 */
public final class HostFragment_MembersInjector {

    private HostFragment_MembersInjector() {
    }

    public static void injectHostPresenter(HostFragment instance, HostPresenter hostPresenter) {
        instance.hostPresenter = hostPresenter;
    }
}
