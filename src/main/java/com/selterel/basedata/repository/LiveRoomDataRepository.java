package com.selterel.basedata.repository;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.api.LiveRoomApi;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.SendGiftReqInfo;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.basedomain.entity.clean.SendDanmuResBean;
import com.selterel.basedomain.entity.clean.SendMsgParam;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.repository.GiftDataRepository;
import com.selterel.basedomain.repository.NotificationRepository;
import com.selterel.basedomain.repository.SendMsgRepository;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * The room repositories of the domain layer on the main API host: requests go through LiveRoomApi,
 * text replies are read by EntityMapper. HTTP and network failures reach the subscriber as errors
 * (retrofit2.HttpException, IOException).
 */
public class LiveRoomDataRepository implements DataRepository, GiftDataRepository, SendMsgRepository, NotificationRepository {

    private final LiveRoomApi api;
    private final EntityMapper mapper;
    private final UserCache userCache;

    public LiveRoomDataRepository(LiveRoomApi api, EntityMapper mapper, UserCache userCache) {
        this.api = api;
        this.mapper = mapper;
        this.userCache = userCache;
    }

    /**
     * A repository on the host at baseUrl (see ApiUrls), through the given client.
     */
    public static LiveRoomDataRepository create(String baseUrl, OkHttpClient client, EntityMapper mapper, UserCache userCache) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return new LiveRoomDataRepository(retrofit.create(LiveRoomApi.class), mapper, userCache);
    }

    public static LiveRoomDataRepository create(EntityMapper mapper, final UserCache userCache) {
        return create(ApiUrls.HostPrefix.a4Prefix, new OkHttpClientFactory().create(OkHttpClientFactory.session(userCache)), mapper, userCache);
    }

    @Override
    public Observable<PollMsgBean> sendMsg(SendMsgParam param) {
        return api.sendMsg(param.getRoomId(), param.getContent(), param.isSportRoom(), param.getVia())
                .map(new Func1<String, PollMsgBean>() {
                    @Override
                    public PollMsgBean call(String reply) {
                        return mapper.convertSendMsg(reply);
                    }
                });
    }

    @Override
    public Observable<SendDanmuResBean> sendPayDanmu(int roomId, String itemName, String content, String color, int number, int style) {
        return api.sendPayDanmu(roomId, itemName, content, color, number, style);
    }

    @Override
    public AccountCache getAccountCache() {
        return userCache;
    }

    @Override
    public UserCache getUserCache() {
        return userCache;
    }

    /**
     * The room's info, with the broadcast's values put into its base info (EntityMapper).
     */
    public Observable<LiveRoomInfo> getLiveRoomInfo(int roomId) {
        return api.getLiveRoomInfo(roomId)
                .map(new Func1<LiveRoomInfo, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo call(LiveRoomInfo info) {
                        return mapper.parseLiveRoomInfo(info);
                    }
                });
    }

    @Override
    public Observable<DomainToRoom> domainToRoom(String domain) {
        return api.domainToRoom(domain);
    }

    @Override
    public Observable<NewVersionInfo> checkVersion(String versionCode, String channel) {
        return api.checkVersion(versionCode, channel, "android");
    }

    @Override
    public Observable<SendGiftReqInfo> sendGift(Object roomId, Object giftId, Object number, String channel, Object userId) {
        return api.sendGift(text(roomId), text(giftId), text(number), channel, text(userId));
    }

    /**
     * Replies that can't be read are skipped, so a poll with an unreadable reply emits nothing.
     */
    @Override
    public Observable<Notifications> getNotifications(int type, int start) {
        return api.getNotifications(type, start)
                .map(new Func1<String, Notifications>() {
                    @Override
                    public Notifications call(String reply) {
                        return mapper.parseNotifications(reply);
                    }
                })
                .filter(new Func1<Notifications, Boolean>() {
                    @Override
                    public Boolean call(Notifications notifications) {
                        return notifications != null;
                    }
                });
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public Observable<com.selterel.basedomain.entity.clean.ShareItem> getShareRank(int roomId) {
        return api.getShareRank(roomId);
    }

    @Override
    public Observable<String> shareRoom(int roomId, String uid) {
        return api.shareRoom(roomId, uid);
    }

    @Override
    public Observable<String> inboxShare(String inviteCode, int roomId, String uid) {
        return api.inboxShare(inviteCode, roomId, uid);
    }

    @Override
    public Observable<String> shareRoomType(String inviteCode) {
        return api.shareRoomType(inviteCode);
    }
}
