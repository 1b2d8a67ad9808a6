package com.selterel.tga.clean.liveroom;

import com.selterel.basedomain.common.time.ServerTimeManager;

/**
 * Sets the watching room's injected fields, as dagger's generated injector would.
 */
public final class LiveActivity_MembersInjector {

    private LiveActivity_MembersInjector() {
    }

    public static void injectLiveRoomPresenter(LiveActivity instance, LiveRoomPresenter liveRoomPresenter) {
        instance.liveRoomPresenter = liveRoomPresenter;
    }

    public static void injectServerTimeManager(LiveActivity instance, ServerTimeManager serverTimeManager) {
        instance.serverTimeManager = serverTimeManager;
    }
}
