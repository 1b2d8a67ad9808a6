package com.selterel.account.init;

import com.selterel.account.di.builder.ComponentBuilder;
import com.selterel.account.di.module.ActivityModule;

/**
 * Holds the account module's app-wide component, from which each screen builds its injector.
 */
public class AccountInitializer {

    private static final AccountInitializer INSTANCE = new AccountInitializer();

    private final AppComponent appComponent = new AppComponent();

    public static AccountInitializer getInstance() {
        return INSTANCE;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static class AppComponent {
        public ComponentBuilder plus(ActivityModule module) {
            return new ComponentBuilder(module);
        }
    }
}
