package com.selterel.account.di.builder;

import com.selterel.account.di.module.ActivityModule;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.upgrade.UpdateAccountActivity;
import com.selterel.account.upgrade.UpdateAccountActivity_MembersInjector;
import com.selterel.account.upgrade.UpdateAccountPresenter;

/**
 * The injector of the account screens (hand-written in place of the generated one).
 */
public class AccountPresenter {

    private final ActivityModule module;

    public AccountPresenter(ActivityModule module) {
        this.module = module;
    }

    public void inject(UpdateAccountActivity activity) {
        UpdateAccountActivity_MembersInjector.injectPresenter(activity, new UpdateAccountPresenter(activity));
        UpdateAccountActivity_MembersInjector.injectDialogHelper(activity, new AccountNavigator());
    }
}
