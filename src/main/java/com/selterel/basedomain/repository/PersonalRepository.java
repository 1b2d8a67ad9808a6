package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.tga.data.entity.UserStealthly;

import java.util.List;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolLists;

import com.selterel.basedomain.entity.clean.common.FollowInfo;

import com.selterel.basedomain.entity.clean.RankItem;

import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCardEntity;

import rx.Observable;

/**
 * The data of the personal-centre part's screens: the signed-in user's own data, user lists and
 * ranks.
 */
public interface PersonalRepository {

    Observable<List<MyPackageEntity>> getMyPackages();

    Observable<HostPopularityInfo> getHostPopularity(int roomId);

    Observable<List<MyPackageDetailEntity.DetailItem>> getMyPackageDetails(int pageIndex, int pageSize);

    Observable<Boolean> getImBlockState(String uid);

    Observable<ToastEvent> blockImUser(String uid);

    Observable<DeleteBlocked> unblockImUser(String uid);

    Observable<String> updateSex(int sex);

    /** The anchors' ranking of a period ("day" or "week"), of one school's anchors when schoolId is not 0. */
    Observable<RankingActhorLists> getAnchorRanking(String period, int schoolId);

    /** The schools' ranking of a period ("day" or "week"). */
    Observable<RankingSchoolLists> getSchoolRanking(String period);

    /** Follows or unfollows the room's host. */
    Observable<com.selterel.basedomain.entity.clean.SubInfo> subscribeRoom(String roomId, boolean subscribe);

    /** A page of the user's fans (pageType 0) or follows (pageType 1), each with the caller's follow status. */
    Observable<List<RelationBean>> getRelations(int pageType, String uid, int pageIndex, int pageSize);

    /** Follows the user; the answer holds the new follow status and the user's fans count. */
    Observable<FollowInfo> follow(String uid);

    Observable<FollowInfo> unfollow(String uid);

    /** Who gave the room's host the most: of the day (type 0), the week (type 1) or overall (other types). */
    Observable<List<RankItem>> getContributeList(int type, int roomId);

    /** The users who clocked in at the room most, closest first. */
    Observable<List<RelationBean>> getLoyalFans(int roomId);

    /** A user's card for their space, with the caller's follow status towards them. */
    Observable<UserCardEntity> getUserCard(int uid);

    /** A user's card in room roomId: also the user's role and mute there and what the caller may do to them there. */
    Observable<UserCardEntity> getUserCard(int uid, int roomId);

    /** A room manager's setting on user uid in room roomId (the user card's menu); the answer carries the message to show. */
    Observable<ToastEvent> updateRoomUserSetting(int roomId, String uid, boolean set, int type, int time);

    /** The caller's clock-in record at the room. */
    Observable<SignHostInfoBean> getSignHostInfo(int roomId);

    /** Clocks the caller in at the room (once a day). */
    Observable<ClockInEntity> clockIn(int roomId);

    /** The room's places among the week stars of last week. */
    Observable<java.util.List<com.selterel.basedomain.entity.clean.WeekStarBean>> getLastWeekStars(int roomId);

    /** The room's places among this week's stars (since Monday). */
    Observable<java.util.List<com.selterel.basedomain.entity.clean.WeekStarBean>> getWeekStars(int roomId);

    /** The room's current lucky gift. */
    Observable<com.selterel.basedomain.entity.clean.LuckyGiftBean> getLuckyGift(int roomId);

    Observable<UserCard> getUserCard(String uid);

    Observable<List<RelationBean>> getSubscriptions();

    Observable<UserStealthly> switchStealthy(boolean hide);

    Observable<ExchangeCoinEntity> getExchangeInfo();

    Observable<Boolean> isExchangePwdSet();

    Observable<ExchangeCoinEntity> exchangeXcoin(String pwd, long num);

    Observable<LDExchangeBean> exchangeLongdou(String amount);

    Observable<String> sendExchangePwdCode();

    /** The token that setting the exchange password takes. */
    Observable<String> verifyExchangePwdCode(String code);

    Observable<String> resetExchangePwd(String pwd, String token);


    /** What changing the nickname costs the signed-in user, in coins (0 for free). */
    Observable<Integer> getNicknamePrice();

    /** The signed-in user's task tabs and missions, with how far each got. */
    Observable<com.selterel.basedomain.entity.UserTaskBean> getUserTasks();

    /** A page (from 1) of the signed-in user's subscriptions with whether their starts are reminded. */
    Observable<com.selterel.basedomain.entity.clean.SubscriptionResult> getRemindSubscriptions(String page, int pageSize, int type, int source);

    /** Turns the start-of-stream reminders of all the signed-in user's subscriptions on (1) or off (0). */
    Observable<String> switchRemind(int enable, int type, int source);

    /** Sets the signed-in user's avatar from a JPEG (base64); the answer carries the new avatar's address ("avatar"). */
    Observable<com.google.gson.JsonObject> uploadAvatar(String image);
    Observable<java.util.List<com.selterel.basedomain.entity.clean.PushMessageEntity>> getMessages(int pageIndex, int pageSize);

    Observable<Long> getUnreadMessageCount();

    Observable<String> markMessageRead(long id);

    Observable<String> deleteMessage(long id);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.ImUserInfoBean>> getImContacts(int pageIndex, int pageSize);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.ImMessageBean>> getImHistory(long uid, long before);

    Observable<com.selterel.basedomain.entity.clean.ImMessageBean> sendImMessage(long uid, String content);

    Observable<String> removeImContact(long uid);

    Observable<com.selterel.basedomain.entity.clean.PlaybackEntity> getPlaybacks(int roomId, int gameId, int pageIndex, int pageSize);

    Observable<String> recommendPlayback(int roomId, int videoId, int recommend);

    Observable<String> deletePlayback(int roomId, String videoId);

    Observable<List<ActivityCenterEntity>> getActivityCenter(int from, int pageIndex, int pageSize);

    Observable<QuizListBean> getQuizList(String roomId);

    Observable<QuizThrowBean> guessQuiz(String gameId, String itemId, String amount, String rate);

    Observable<QuizThrowBean> throwQuiz(String gameId, String itemId, String bankerId, String amount);
    /** The provinces (province null) or one province's cities, each with its area code. */
    Observable<List<com.selterel.basedomain.entity.clean.AreaBean>> getAreas(String province);

    /** Sets the signed-in user's area to the city of the code; the answer is the city. */
    Observable<com.selterel.basedomain.entity.clean.AreaBean> saveArea(String code);

    /** The shown name ("province city") of an area code. */
    Observable<String> getAreaName(int geocode);

    /** Takes the reward of the signed-in user's finished mission. */
    Observable<String> takeTaskReward(int missionId);

    Observable<com.selterel.basedomain.entity.IMSettingEntity> getImSettings();

    Observable<Integer> getUpgradeNeedCount(int roomId);

    Observable<com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity> getSpaceThings(int uid, int pageIndex, int pageSize);

    Observable<String> deleteSpaceThing(int thingId);

    Observable<String> likeSpaceThing(int thingId, int like);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.spacething.ThingComment>> getThingComments(int thingId, int pageIndex, int pageSize);

    Observable<com.selterel.basedomain.entity.clean.MyLiveBean> getMyLiveInfo(int roomId);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.GameMissionEntity>> getGameMissions(int pageIndex, int pageSize);

    Observable<String> takeGameMissionReward(int missionId);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.H5LittleGameEntity>> getH5Games(int pageIndex, int pageSize);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.MobileGameEntity>> getMobileGames(int pageIndex, int pageSize);
}
