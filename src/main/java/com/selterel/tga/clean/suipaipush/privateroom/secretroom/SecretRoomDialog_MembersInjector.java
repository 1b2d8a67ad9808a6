package com.selterel.tga.clean.suipaipush.privateroom.secretroom;

import com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomPresenter;

/**
 * Fills the password-room dialog's injected field (what dagger generates for it).
 */
public final class SecretRoomDialog_MembersInjector {

    private SecretRoomDialog_MembersInjector() {
    }

    public static void injectPrivateRoomPresenter(SecretRoomDialog instance, PrivateRoomPresenter presenter) {
        instance.privateRoomPresenter = presenter;
    }
}
