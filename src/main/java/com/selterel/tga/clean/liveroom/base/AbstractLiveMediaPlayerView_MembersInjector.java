package com.selterel.tga.clean.liveroom.base;

import com.selterel.basedomain.biz.room.RoomRepository;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the room player view's injected fields, as dagger's generated injector would.
 */
public final class AbstractLiveMediaPlayerView_MembersInjector {

    private AbstractLiveMediaPlayerView_MembersInjector() {
    }

    public static void injectUserCache(AbstractLiveMediaPlayerView instance, UserCache userCache) {
        instance.userCache = userCache;
    }

    public static void injectRoomRepository(AbstractLiveMediaPlayerView instance, RoomRepository roomRepository) {
        instance.roomRepository = roomRepository;
    }

    public static void injectPlayerConfig(AbstractLiveMediaPlayerView instance, PlayerConfig2 playerConfig) {
        instance.playerConfig = playerConfig;
    }
}
