package com.selterel.tga.clean.suipaipush.privateroom.payroom;

import com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomPresenter;

/**
 * Fills the paid-room dialog's injected field (what dagger generates for it).
 */
public final class PayRoomDialog_MembersInjector {

    private PayRoomDialog_MembersInjector() {
    }

    public static void injectPresenter(PayRoomDialog instance, PrivateRoomPresenter presenter) {
        instance.presenter = presenter;
    }
}
