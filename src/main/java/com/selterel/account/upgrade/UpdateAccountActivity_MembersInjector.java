package com.selterel.account.upgrade;

import com.selterel.account.navigator.AccountNavigator;

/**
 * Fills the screen's injected members (what dagger generates for it).
 */
public final class UpdateAccountActivity_MembersInjector {

    private UpdateAccountActivity_MembersInjector() {
    }

    public static void injectPresenter(UpdateAccountActivity instance, UpdateAccountPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogHelper(UpdateAccountActivity instance, AccountNavigator dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }
}
