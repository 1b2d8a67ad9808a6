package com.selterel.tga.clean.userspace.things;

/**
 * Fills a space's posts list's presenter (what dagger generates for it).
 */
public final class SpaceThingsFragment_MembersInjector {

    private SpaceThingsFragment_MembersInjector() {
    }

    public static void injectSpaceThingsPresenter(SpaceThingsFragment instance, SpaceThingsPresenter presenter) {
        instance.spaceThingsPresenter = presenter;
    }
}
