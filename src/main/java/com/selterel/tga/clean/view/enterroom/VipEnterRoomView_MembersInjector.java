package com.selterel.tga.clean.view.enterroom;

/**
 * Sets the entry banner's injected fields, as dagger's generated injector would.
 */
public final class VipEnterRoomView_MembersInjector {

    private VipEnterRoomView_MembersInjector() {
    }

    public static void injectEnterPresenter(VipEnterRoomView instance, EnterRoomPresenter presenter) {
        instance.enterPresenter = presenter;
    }
}
