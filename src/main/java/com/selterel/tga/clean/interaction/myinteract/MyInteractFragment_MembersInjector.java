package com.selterel.tga.clean.interaction.myinteract;

import com.selterel.basedomain.xutils.DbUtils;

/**
 * Fills the interaction page's injected fields (what dagger generates for it).
 */
public final class MyInteractFragment_MembersInjector {

    private MyInteractFragment_MembersInjector() {
    }

    public static void injectMembers(MyInteractFragment instance, MyInteractPresenter presenter, DbUtils dbUtils) {
        instance.presenter = presenter;
        instance.dbUtils = dbUtils;
    }
}
