package com.selterel.tga.clean.fanslist;

/**
 * Fills the fans list dialogs' presenter fields (what dagger generates for them).
 */
public final class FansListFragment_MembersInjector {

    private FansListFragment_MembersInjector() {
    }

    public static void injectPresenter(FansListFragment instance, FansListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(FanListRoomFragment instance, FansListPresenter presenter) {
        instance.presenter = presenter;
    }
}
