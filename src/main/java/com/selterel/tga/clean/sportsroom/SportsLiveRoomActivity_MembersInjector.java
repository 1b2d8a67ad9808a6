package com.selterel.tga.clean.sportsroom;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.sport.SportRoomDataProvider;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.clean.commonlive.MessageHandler;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity_MembersInjector;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the sports room's injected fields, as dagger's generated injector would: its presenter on
 * the room's repository and the sport data (HomeRepository), and the room base's fields.
 */
public final class SportsLiveRoomActivity_MembersInjector {

    private SportsLiveRoomActivity_MembersInjector() {
    }

    public static void injectMembers(SportsLiveRoomActivity instance, final UserCache userCache, LoginNavigator loginNavigator,
                                     HomeRepository homeRepository) {
        EntityMapper mapper = new EntityMapper(userCache);
        com.selterel.basedomain.entity.EntityMapper_MembersInjector.create(new javax.inject.Provider<UserCache>() {
            @Override
            public UserCache get() {
                return userCache;
            }
        }).injectMembers(mapper);
        instance.sportsRoomPresenter = new SportsRoomPresenter(instance, instance, LiveRoomDataRepository.create(mapper, userCache),
                userCache, new SportRoomDataProvider(homeRepository));
        BaseLiveActivity_MembersInjector.injectRoomActionHelper(instance, loginNavigator);
        BaseLiveActivity_MembersInjector.injectMessageHandler(instance, new MessageHandler(instance));
        BaseLiveActivity_MembersInjector.injectBirthdayDanmakuManager(instance, new BirthdayDanmakuManager());
        BaseLiveActivity_MembersInjector.injectUserCache(instance, userCache);
        BaseLiveActivity_MembersInjector.injectShareParamsMapper(instance, new ShareParamsMapper(instance));
    }
}
