package com.selterel.tga.clean.userspace.playback;

/**
 * Sets the replay list's presenter, as dagger's generated injector would.
 */
public final class VideoPlaybackFragment_MembersInjector {

    private VideoPlaybackFragment_MembersInjector() {
    }

    public static void injectPresenter(VideoPlaybackFragment instance, PlaybackPresenter presenter) {
        instance.presenter = presenter;
    }
}
