package com.selterel.account.slogin;

import com.selterel.account.manager.AccountManager;
import com.selterel.account.navigator.AccountNavigator;

/**
 * The login page's members injector (written as Dagger writes one; no annotation processing runs).
 */
public final class LoginPages_MembersInjector {

    public static void injectMembers(SLoginActivity instance, AccountManager accountManager) {
        instance.presenter = accountManager;
    }

    public static void injectMembers(SelteRelLoginFragment instance, AccountManager accountManager, AccountNavigator navigator) {
        instance.presenter = new CommentPresenter(instance);
        instance.loginNavigator = accountManager;
        instance.accountRouter = navigator;
    }

    public static void injectMembers(SuningLoginFragment instance, AccountManager accountManager, AccountNavigator navigator) {
        instance.presenter = new LoginPresenter(instance);
        instance.accountManager = accountManager;
        instance.navigator = navigator;
    }
}
