package com.selterel.basedata.repository;

import com.selterel.basedata.net.api.PersonalApi;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.tga.data.entity.UserStealthly;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.data.cache.UserCache;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolLists;

import com.selterel.basedomain.entity.clean.common.FollowInfo;

import com.selterel.basedomain.entity.clean.RankItem;

import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCardEntity;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;

/**
 * The personal-centre repository on the main API host: each request carries the signed-in user's
 * session (the "Set-Cookie" header the account calls send), none when nobody is signed in.
 */
public class PersonalDataRepository implements PersonalRepository {

    private final PersonalApi api;

    public PersonalDataRepository(PersonalApi api) {
        this.api = api;
    }

    public static PersonalDataRepository create(String baseUrl, final UserCache userCache) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClientFactory().create(OkHttpClientFactory.session(userCache)))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return new PersonalDataRepository(retrofit.create(PersonalApi.class));
    }

    public static PersonalDataRepository create(UserCache userCache) {
        return create(ApiUrls.baseUrl("a4"), userCache);
    }

    @Override
    public Observable<List<MyPackageEntity>> getMyPackages() {
        return api.getMyPackages();
    }

    @Override
    public Observable<HostPopularityInfo> getHostPopularity(int roomId) {
        return api.getHostPopularity(roomId);
    }

    @Override
    public Observable<List<MyPackageDetailEntity.DetailItem>> getMyPackageDetails(int pageIndex, int pageSize) {
        return api.getMyPackageDetails(pageIndex, pageSize);
    }

    @Override
    public Observable<Boolean> getImBlockState(String uid) {
        return api.getImBlockState(uid);
    }

    @Override
    public Observable<ToastEvent> blockImUser(String uid) {
        return api.blockImUser(uid);
    }

    @Override
    public Observable<DeleteBlocked> unblockImUser(String uid) {
        return api.unblockImUser(uid);
    }

    @Override
    public Observable<String> updateSex(int sex) {
        return api.updateSex(sex);
    }

    @Override
    public Observable<RankingActhorLists> getAnchorRanking(String period, int schoolId) {
        return api.getAnchorRanking(period, schoolId);
    }

    @Override
    public Observable<RankingSchoolLists> getSchoolRanking(String period) {
        return api.getSchoolRanking(period);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.SubInfo> subscribeRoom(String roomId, boolean subscribe) {
        return api.subscribeRoom(roomId, subscribe ? 1 : 0);
    }

    @Override
    public Observable<List<RelationBean>> getRelations(int pageType, String uid, int pageIndex, int pageSize) {
        return api.getRelations(pageType, uid, pageIndex, pageSize);
    }

    @Override
    public Observable<FollowInfo> follow(String uid) {
        return api.follow(uid);
    }

    @Override
    public Observable<FollowInfo> unfollow(String uid) {
        return api.unfollow(uid);
    }

    @Override
    public Observable<List<RankItem>> getContributeList(int type, int roomId) {
        return api.getContributeList(type, roomId);
    }

    @Override
    public Observable<List<RelationBean>> getLoyalFans(int roomId) {
        return api.getLoyalFans(roomId);
    }

    @Override
    public Observable<UserCardEntity> getUserCard(int uid) {
        return api.getUserCard(uid);
    }

    @Override
    public Observable<UserCardEntity> getUserCard(int uid, int roomId) {
        return api.getUserCard(uid, roomId);
    }

    @Override
    public Observable<ToastEvent> updateRoomUserSetting(int roomId, String uid, boolean set, int type, int time) {
        return api.updateRoomUserSetting(roomId, uid, set, type, time);
    }

    @Override
    public Observable<SignHostInfoBean> getSignHostInfo(int roomId) {
        return api.getSignHostInfo(roomId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.WeekStarBean>> getLastWeekStars(int roomId) {
        return api.getLastWeekStars(roomId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.WeekStarBean>> getWeekStars(int roomId) {
        return api.getWeekStars(roomId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.LuckyGiftBean> getLuckyGift(int roomId) {
        return api.getLuckyGift(roomId);
    }

    @Override
    public Observable<ClockInEntity> clockIn(int roomId) {
        return api.clockIn(roomId);
    }

    @Override
    public Observable<UserCard> getUserCard(String uid) {
        return api.getUserCard(uid);
    }

    @Override
    public Observable<List<RelationBean>> getSubscriptions() {
        return api.getSubscriptions();
    }

    @Override
    public Observable<UserStealthly> switchStealthy(boolean hide) {
        return api.switchStealthy(hide);
    }

    @Override
    public Observable<ExchangeCoinEntity> getExchangeInfo() {
        return api.getExchangeInfo();
    }

    @Override
    public Observable<Boolean> isExchangePwdSet() {
        return api.isExchangePwdSet();
    }

    @Override
    public Observable<ExchangeCoinEntity> exchangeXcoin(String pwd, long num) {
        return api.exchangeXcoin(pwd, num);
    }

    @Override
    public Observable<LDExchangeBean> exchangeLongdou(String amount) {
        return api.exchangeLongdou(amount);
    }

    @Override
    public Observable<String> sendExchangePwdCode() {
        return api.sendExchangePwdCode();
    }

    @Override
    public Observable<String> verifyExchangePwdCode(String code) {
        return api.verifyExchangePwdCode(code).map(answer -> answer.get("token").getAsString());
    }

    @Override
    public Observable<String> resetExchangePwd(String pwd, String token) {
        return api.resetExchangePwd(pwd, token);
    }


    @Override
    public Observable<Integer> getNicknamePrice() {
        return api.getNicknamePrice();
    }

    @Override
    public Observable<com.selterel.basedomain.entity.UserTaskBean> getUserTasks() {
        return api.getUserTasks();
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.SubscriptionResult> getRemindSubscriptions(String page, int pageSize, int type, int source) {
        return api.getRemindSubscriptions(page, pageSize, type, source);
    }

    @Override
    public Observable<String> switchRemind(int enable, int type, int source) {
        return api.switchRemind(enable, type, source);
    }

    @Override
    public Observable<com.google.gson.JsonObject> uploadAvatar(String image) {
        return api.uploadAvatar(image);
    }
    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.PushMessageEntity>> getMessages(int pageIndex, int pageSize) {
        return api.getMessages(pageIndex, pageSize);
    }

    @Override
    public Observable<Long> getUnreadMessageCount() {
        return api.getUnreadMessageCount();
    }

    @Override
    public Observable<String> markMessageRead(long id) {
        return api.markMessageRead(id);
    }

    @Override
    public Observable<String> deleteMessage(long id) {
        return api.deleteMessage(id);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.ImUserInfoBean>> getImContacts(int pageIndex, int pageSize) {
        return api.getImContacts(pageIndex, pageSize);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.ImMessageBean>> getImHistory(long uid, long before) {
        return api.getImHistory(uid, before);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.ImMessageBean> sendImMessage(long uid, String content) {
        return api.sendImMessage(uid, content);
    }

    @Override
    public Observable<String> removeImContact(long uid) {
        return api.removeImContact(uid);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.PlaybackEntity> getPlaybacks(int roomId, int gameId, int pageIndex, int pageSize) {
        return api.getPlaybacks(roomId, gameId, pageIndex, pageSize);
    }

    @Override
    public Observable<String> recommendPlayback(int roomId, int videoId, int recommend) {
        return api.recommendPlayback(roomId, videoId, recommend);
    }

    @Override
    public Observable<String> deletePlayback(int roomId, String videoId) {
        return api.deletePlayback(roomId, videoId);
    }

    @Override
    public Observable<List<ActivityCenterEntity>> getActivityCenter(int from, int pageIndex, int pageSize) {
        return api.getActivityCenter(from, pageIndex, pageSize);
    }

    @Override
    public Observable<QuizListBean> getQuizList(String roomId) {
        return api.getQuizList(roomId);
    }

    @Override
    public Observable<QuizThrowBean> guessQuiz(String gameId, String itemId, String amount, String rate) {
        return api.guessQuiz(gameId, itemId, amount, rate);
    }

    @Override
    public Observable<QuizThrowBean> throwQuiz(String gameId, String itemId, String bankerId, String amount) {
        return api.throwQuiz(gameId, itemId, bankerId, amount);
    }
    @Override
    public Observable<List<com.selterel.basedomain.entity.clean.AreaBean>> getAreas(String province) {
        return api.getAreas(province);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.AreaBean> saveArea(String code) {
        return api.saveArea(code);
    }

    @Override
    public Observable<String> getAreaName(int geocode) {
        return api.getAreaName(geocode).map(area -> area.getName());
    }

    @Override
    public Observable<String> takeTaskReward(int missionId) {
        return api.takeTaskReward(missionId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.IMSettingEntity> getImSettings() {
        return api.getImSettings();
    }

    @Override
    public Observable<Integer> getUpgradeNeedCount(int roomId) {
        return api.getUpgradeNeedCount(roomId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity> getSpaceThings(int uid, int pageIndex, int pageSize) {
        return api.getSpaceThings(uid, pageIndex, pageSize);
    }

    @Override
    public Observable<String> deleteSpaceThing(int thingId) {
        return api.deleteSpaceThing(thingId);
    }

    @Override
    public Observable<String> likeSpaceThing(int thingId, int like) {
        return api.likeSpaceThing(thingId, like);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.spacething.ThingComment>> getThingComments(int thingId, int pageIndex, int pageSize) {
        return api.getThingComments(thingId, pageIndex, pageSize);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.MyLiveBean> getMyLiveInfo(int roomId) {
        return api.getMyLiveInfo(roomId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.game.GameMissionEntity>> getGameMissions(int pageIndex, int pageSize) {
        return api.getGameMissions(pageIndex, pageSize);
    }

    @Override
    public Observable<String> takeGameMissionReward(int missionId) {
        return api.takeGameMissionReward(missionId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.game.H5LittleGameEntity>> getH5Games(int pageIndex, int pageSize) {
        return api.getH5Games(pageIndex, pageSize);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.game.MobileGameEntity>> getMobileGames(int pageIndex, int pageSize) {
        return api.getMobileGames(pageIndex, pageSize);
    }
}
