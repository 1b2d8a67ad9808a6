package com.selterel.account.nickname;

/**
 * Written as Dagger writes a members injector (no annotation processing runs in this build).
 */
public final class ResetNickNameActivity_MembersInjector {

    public static void injectPresenter(ResetNickNameActivity instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
