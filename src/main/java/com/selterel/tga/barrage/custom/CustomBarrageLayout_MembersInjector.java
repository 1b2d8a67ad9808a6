package com.selterel.tga.barrage.custom;

/**
 * Sets CustomBarrageLayout's package-private presenter, as Dagger's generated injector does.
 */
public final class CustomBarrageLayout_MembersInjector {

    public static void injectPresenter(CustomBarrageLayout instance, CommentListAdapter presenter) {
        instance.presenter = presenter;
    }
}
