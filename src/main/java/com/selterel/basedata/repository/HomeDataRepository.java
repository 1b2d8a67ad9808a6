package com.selterel.basedata.repository;

import com.selterel.basedata.net.api.HomeApi;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.entity.clean.TabSubEntity;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The home repository on the main API host, through HomeApi. HTTP and network failures reach the
 * subscriber as errors.
 */
public class HomeDataRepository implements HomeRepository {

    private final HomeApi api;

    public HomeDataRepository(HomeApi api) {
        this.api = api;
    }

    public static HomeDataRepository create(String baseUrl, OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return new HomeDataRepository(retrofit.create(HomeApi.class));
    }

    public static HomeDataRepository create() {
        return create(ApiUrls.HostPrefix.a4Prefix, new OkHttpClientFactory().create());
    }

    /** On the main API host, each request carrying the signed-in user's session (none when signed out). */
    public static HomeDataRepository create(final UserCache userCache) {
        return create(ApiUrls.HostPrefix.a4Prefix, new OkHttpClientFactory().create(OkHttpClientFactory.session(userCache)));
    }

    @Override
    public Observable<DiscoverTabData> roomList(String sortBy, int size, int offset, String tab) {
        return api.roomList(sortBy, size, offset, tab);
    }

    @Override
    public Observable<GameTabData> gameTab() {
        return api.gameTab();
    }

    @Override
    public Observable<TabSubEntity> subList(int size, int offset) {
        return api.subList(size, offset);
    }

    @Override
    public Observable<Object> follow(String uid) {
        return api.follow(uid);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.NoticeInfo> notices() {
        return api.notices();
    }

    @Override
    public Observable<HomeTabData> hotTab() {
        return api.hotTab();
    }

    @Override
    public Observable<HomeTabData> homeTab(String tab) {
        return api.homeTab(tab);
    }

    @Override
    public Observable<SportHomeData> sportHome() {
        return api.sportHome();
    }

    @Override
    public Observable<Object> reserveMatch(int type, String uid) {
        return api.reserveMatch(type, uid);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.SportTab> sportTab() {
        return api.sportTab();
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.common.SportMatchV2Entity>> matchList(String leagueId, String startTime, String endTime, int size) {
        return api.matchList(leagueId, startTime, endTime, size);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.common.MatchCount>> matchCount(int leagueId, String startTime, String endTime) {
        return api.matchCount(leagueId, startTime, endTime);
    }

    @Override
    public Observable<Object> unfollow(String uid) {
        return api.unfollow(uid);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.Stream>> sportList(String rid, int size, int offset) {
        return api.sportList(rid, size, offset);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.Stream>> moreStreams(String hrefType, String hrefTarget,
            String sortBy, int size, int offset) {
        return api.moreStreams(hrefType, hrefTarget, sortBy, size, offset);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.RspEventNoticeList> eventNotices(int matchId) {
        return api.eventNotices(matchId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.SportClassificationBean>> sportClassify() {
        return api.sportClassify();
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.SportClassificationBean> setDramaSet(int roomId, boolean hasDramaSet) {
        return api.setDramaSet(roomId, hasDramaSet ? 1 : 0);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.search.SearchResult> search(String keyword, int start, int count) {
        return api.search(keyword, start, count);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.SearchVideoBean> searchVideo(String keyword, int start, int count) {
        return api.searchVideo(keyword, start, count);
    }

    @Override
    public Observable<java.util.List<String>> searchAssociate(String keyword) {
        return api.searchAssociate(keyword);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.ViewHistoryInfo> viewHistory() {
        return api.viewHistory();
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.SuipaiStream>> searchRecommend() {
        return api.searchRecommend();
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.HotWord>> hotWords() {
        return api.hotWords();
    }

    @Override
    public Observable<com.selterel.basedomain.biz.report.ReportContract.ReportResult> report(String type, String roomId) {
        return api.report(type, roomId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.HostMissionEntity> hostMission(int uid) {
        return api.hostMission(uid);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.SearchHotKeywords>> searchHot() {
        return api.searchHot();
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> matchRooms(int roomId) {
        return api.matchRooms(roomId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> awesomeRooms(int roomId) {
        return api.awesomeRooms(roomId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel> sportAgainst(int roomId) {
        return api.sportAgainst(roomId);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel.ClubInfo> supportClub(int roomId, int clubDataId, boolean change) {
        return api.supportClub(roomId, clubDataId, change);
    }

    @Override
    public Observable<Object> joinSportLottery(String title) {
        return api.joinSportLottery(title);
    }

    @Override
    public Observable<Object> buySportTicket(int projectId, int roomId, String amount) {
        return api.buySportTicket(projectId, roomId, amount);
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.sport.SportPopRankInfo> sportPopRank(int roomId, boolean againstPk) {
        return api.sportPopRank(roomId, againstPk);
    }

    @Override
    public Observable<com.selterel.tga.net.bean.entity.GameEvents> allMatches() {
        return api.allMatches();
    }

    @Override
    public Observable<com.selterel.basedomain.entity.clean.MatcheBean> matchInfo(String roomId) {
        return api.matchInfo(roomId);
    }

    @Override
    public Observable<java.util.List<com.selterel.basedomain.entity.MatcheInfo>> matchVideos(String roomId, int offset, int size) {
        return api.matchVideos(roomId, offset, size);
    }
}
