package com.selterel.account.bind;

import com.selterel.account.navigator.AccountNavigator;

/**
 * Written as Dagger writes a members injector (no annotation processing runs in this build).
 */
public final class BindPhoneDialogFragment_MembersInjector {

    public static void injectMembers(BindPhoneDialogFragment instance, BindPhonePresenter presenter, AccountNavigator component) {
        instance.presenter = presenter;
        instance.component = component;
    }
}
