package com.selterel.tga.clean.personal.activitcenter;

/**
 * Sets the activity centre list's injected presenter, as dagger's generated injector would.
 */
public final class ActivityCenterFragment_MembersInjector {

    private ActivityCenterFragment_MembersInjector() {
    }

    public static void injectPresenter(ActivityCenterFragment instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
