package com.selterel.account.di.builder;

import com.selterel.account.di.module.ActivityModule;

/**
 * Builds the injector of one account screen.
 */
public class ComponentBuilder {

    private final ActivityModule module;

    public ComponentBuilder(ActivityModule module) {
        this.module = module;
    }

    public AccountPresenter build() {
        return new AccountPresenter(module);
    }
}
