package com.selterel.tga.clean.personal.im;

/**
 * Sets the private chat's presenter, as dagger's generated injector would.
 */
public final class IMChatFragment_MembersInjector {

    private IMChatFragment_MembersInjector() {
    }

    public static void injectPresenter(IMChatFragment instance, IMChatPresenter presenter) {
        instance.presenter = presenter;
    }
}
