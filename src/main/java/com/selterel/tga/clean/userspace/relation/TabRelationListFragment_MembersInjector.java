package com.selterel.tga.clean.userspace.relation;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the relation list's injected fields, as dagger's generated injector would.
 */
public final class TabRelationListFragment_MembersInjector {

    private TabRelationListFragment_MembersInjector() {
    }

    public static void injectMembers(TabRelationListFragment instance, EditPostPresenter presenter, LoginNavigator tipHelper) {
        instance.presenter = presenter;
        instance.tipHelper = tipHelper;
    }
}
