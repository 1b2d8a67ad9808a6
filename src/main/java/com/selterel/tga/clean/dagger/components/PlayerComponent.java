package com.selterel.tga.clean.dagger.components;

import com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView;

/**
 * The graph of a room's player view: its user cache, room repository and player settings.
 */
public interface PlayerComponent {

    void inject(AbstractLiveMediaPlayerView view);
}
