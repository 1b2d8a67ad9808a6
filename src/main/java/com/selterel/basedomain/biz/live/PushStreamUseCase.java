package com.selterel.basedomain.biz.live;

import com.selterel.basedata.net.api.PushStreamApi;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;
import com.selterel.basedomain.entity.clean.StartLiveEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * A host's camera live on the server: the room before going live, going live, ending it, the
 * link-mic state and a fresh push address.
 */
public class PushStreamUseCase {

    /** The room is live already (from another device). */
    public static final int RESULT_ALREADY_LIVE = -2;

    private final PushStreamApi api;

    public PushStreamUseCase(PushStreamApi api) {
        this.api = api;
    }

    public Observable<LivingRoomInfo> getRoomInfo(int roomId) {
        return api.getRoomInfo(roomId);
    }

    public Observable<PrivateConfigBean> getPrivateConfig(int roomId) {
        return api.getPrivateConfig(roomId);
    }

    public Observable<PrivateConfigBean> setPrivateConfig(int type, String value) {
        return api.setPrivateConfig(type, value);
    }

    public Observable<LivingRoomInfo> startLive(StartLiveEntity e) {
        return api.startLive(e.title, e.address, e.watchDirections, e.bitrate, e.phoneInfo, e.pushTypeId,
                e.latitude, e.longitude, e.fw, e.fh, e.liveStreamType, e.liveSourceType);
    }

    public Observable<LivingRoomInfo> closeLive(int exitCode) {
        return api.closeLive(exitCode);
    }

    public Observable<LivingRoomInfo> linkMic(int status) {
        return api.linkMic(status);
    }

    public Observable<String> getPushUrl() {
        return api.getPushUrl().map(new Func1<LivingRoomInfo, String>() {
            @Override
            public String call(LivingRoomInfo info) {
                return info.getUpStreamUrl();
            }
        });
    }

    public Observable<LivingRoomInfo> saveReplay(int roomId, String videoId) {
        return api.saveReplay(roomId, videoId);
    }

    public Observable<java.util.List<com.selterel.basedomain.entity.HandGameType>> getHandGameTypes() {
        return api.getHandGameTypes();
    }
}
