package com.selterel.tga.clean.challenges;

/**
 * Sets ChallengeDialogFragment's package-private presenter, as Dagger's generated injector does.
 */
public final class ChallengeDialogFragment_MembersInjector {

    public static void injectChallengePresenter(ChallengeDialogFragment instance, ChallengePresenter presenter) {
        instance.challengePresenter = presenter;
    }
}
