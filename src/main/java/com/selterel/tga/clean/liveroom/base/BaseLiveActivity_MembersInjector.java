package com.selterel.tga.clean.liveroom.base;

import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.clean.commonlive.MessageHandler;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the room screen base's injected fields, as dagger's generated injector would.
 */
public final class BaseLiveActivity_MembersInjector {

    private BaseLiveActivity_MembersInjector() {
    }

    public static void injectRoomActionHelper(BaseLiveActivity instance, LoginNavigator roomActionHelper) {
        instance.roomActionHelper = roomActionHelper;
    }

    public static void injectMessageHandler(BaseLiveActivity instance, MessageHandler messageHandler) {
        instance.messageHandler = messageHandler;
    }

    public static void injectUserCardManager(BaseLiveActivity instance, UserCardManager userCardManager) {
        instance.userCardManager = userCardManager;
    }

    public static void injectBirthdayDanmakuManager(BaseLiveActivity instance, BirthdayDanmakuManager birthdayDanmakuManager) {
        instance.birthdayDanmakuManager = birthdayDanmakuManager;
    }

    public static void injectUserCache(BaseLiveActivity instance, UserCache userCache) {
        instance.userCache = userCache;
    }

    public static void injectShareParamsMapper(BaseLiveActivity instance, com.selterel.tga.clean.view.share.ShareParamsMapper shareParamsMapper) {
        instance.shareParamsMapper = shareParamsMapper;
    }
}
