package com.selterel.account.init;

import com.google.gson.Gson;
import com.selterel.account.di.builder.ComponentBuilder;
import com.selterel.account.di.module.ActivityModule;

/**
 * Holds the account module's app-wide component, from which each screen builds its injector.
 */
public class AccountInitializer {

    private static final AccountInitializer INSTANCE = new AccountInitializer();

    private final AppComponent appComponent = new AppComponent();
    private final Gson gson = new Gson();

    public static AccountInitializer getInstance() {
        return INSTANCE;
    }

    /** Readies the module for its login and register pages: its component is made on first use. */
    public void init() {
        getAppComponent();
    }

    public Gson getGson() {
        return gson;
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
