package com.selterel.tga.clean.liveroom;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.common.time.ServerTimeManager;
import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.clean.commonlive.MessageHandler;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity_MembersInjector;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the watching room's injected fields, as dagger's generated injector would: its presenter on
 * the room's repository, the room base's navigator, message handler, birthday danmaku, user cache and
 * share parameters.
 */
public final class LiveActivity_MembersInjector {

    private LiveActivity_MembersInjector() {
    }

    public static void injectMembers(LiveActivity instance, final UserCache userCache, LoginNavigator loginNavigator) {
        EntityMapper mapper = new EntityMapper(userCache);
        // the mapper's base reads the account (a sent line's sender) from its own field, which its injector fills
        com.selterel.basedomain.entity.EntityMapper_MembersInjector.create(new javax.inject.Provider<UserCache>() {
            @Override
            public UserCache get() {
                return userCache;
            }
        }).injectMembers(mapper);
        injectLiveRoomPresenter(instance, new LiveRoomPresenter(instance, instance,
                LiveRoomDataRepository.create(mapper, userCache), userCache));
        injectServerTimeManager(instance, new ServerTimeManager());
        BaseLiveActivity_MembersInjector.injectRoomActionHelper(instance, loginNavigator);
        BaseLiveActivity_MembersInjector.injectMessageHandler(instance, new MessageHandler(instance));
        BaseLiveActivity_MembersInjector.injectBirthdayDanmakuManager(instance, new BirthdayDanmakuManager());
        BaseLiveActivity_MembersInjector.injectUserCache(instance, userCache);
        BaseLiveActivity_MembersInjector.injectShareParamsMapper(instance, new ShareParamsMapper(instance));
    }

    public static void injectLiveRoomPresenter(LiveActivity instance, LiveRoomPresenter liveRoomPresenter) {
        instance.liveRoomPresenter = liveRoomPresenter;
    }

    public static void injectServerTimeManager(LiveActivity instance, ServerTimeManager serverTimeManager) {
        instance.serverTimeManager = serverTimeManager;
    }
}
