package com.selterel.tga.clean.userspace.things;

/**
 * Fills a post's comments screen's presenter (what dagger generates for it).
 */
public final class SpaceThingCommentActivity_MembersInjector {

    private SpaceThingCommentActivity_MembersInjector() {
    }

    public static void injectPresenter(SpaceThingCommentActivity instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
