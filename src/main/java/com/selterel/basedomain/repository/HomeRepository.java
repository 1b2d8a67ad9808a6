package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.entity.clean.TabSubEntity;

import rx.Observable;

/**
 * The stream lists the home and discover tabs show.
 */
public interface HomeRepository {

    Observable<DiscoverTabData> roomList(String sortBy, int size, int offset, String tab);

    Observable<GameTabData> gameTab();

    Observable<TabSubEntity> subList(int size, int offset);

    Observable<Object> follow(String uid);

    Observable<com.selterel.basedomain.entity.clean.NoticeInfo> notices();

    Observable<HomeTabData> hotTab();

    Observable<HomeTabData> homeTab(String tab);

    Observable<SportHomeData> sportHome();

    Observable<Object> reserveMatch(int type, String uid);

    Observable<com.selterel.basedomain.entity.clean.SportTab> sportTab();

    Observable<java.util.List<com.selterel.basedomain.entity.clean.common.SportMatchV2Entity>> matchList(String leagueId, String startTime, String endTime, int size);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.common.MatchCount>> matchCount(int leagueId, String startTime, String endTime);

    Observable<Object> unfollow(String uid);

    Observable<java.util.List<com.selterel.basedomain.entity.Stream>> sportList(String rid, int size, int offset);

    Observable<java.util.List<com.selterel.basedomain.entity.Stream>> moreStreams(String hrefType, String hrefTarget, String sortBy,
            int size, int offset);

    Observable<com.selterel.basedomain.entity.clean.RspEventNoticeList> eventNotices(int matchId);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.SportClassificationBean>> sportClassify();

    Observable<com.selterel.basedomain.entity.clean.SportClassificationBean> setDramaSet(int roomId, boolean hasDramaSet);

    Observable<com.selterel.basedomain.entity.clean.search.SearchResult> search(String keyword, int start, int count);

    Observable<com.selterel.basedomain.entity.clean.SearchVideoBean> searchVideo(String keyword, int start, int count);

    Observable<java.util.List<String>> searchAssociate(String keyword);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.SuipaiStream>> searchRecommend();

    /** The hot words: phrases a viewer sends to a room's chat with one tap. */
    Observable<java.util.List<com.selterel.basedomain.entity.clean.HotWord>> hotWords();

    /** A viewer's report about a room: type (a reason, or the player mode switched to) and room id. */
    Observable<com.selterel.basedomain.biz.report.ReportContract.ReportResult> report(String type, String roomId);

    /** A host's challenge: stage (vigour range, tasks, rewards), today's rank, the rules. */
    Observable<com.selterel.basedomain.entity.clean.HostMissionEntity> hostMission(int uid);

    Observable<java.util.List<com.selterel.basedomain.entity.SearchHotKeywords>> searchHot();

    /** The rooms showing the match of the room roomId (the more-rooms panel's first page). */
    Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> matchRooms(int roomId);

    /** The rooms of the other matches on now (the more-rooms panel's second page). */
    Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> awesomeRooms(int roomId);

    /** The sports room's match in room roomId (its clubs, the supported one marked sub). */
    Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel> sportAgainst(int roomId);

    /** The signed-in user supports (or changes to) club clubDataId of the match in room roomId. */
    Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel.ClubInfo> supportClub(int roomId, int clubDataId, boolean change);

    /** The signed-in user joins the sports room's lottery. */
    Observable<Object> joinSportLottery(String title);

    /** The signed-in user buys a sport lottery ticket. */
    Observable<Object> buySportTicket(int projectId, int roomId, String amount);

    /** The popularity rank of the sports room's match. */
    Observable<com.selterel.basedomain.entity.clean.sport.SportPopRankInfo> sportPopRank(int roomId, boolean againstPk);

    Observable<com.selterel.tga.net.bean.entity.GameEvents> allMatches();

    Observable<com.selterel.basedomain.entity.clean.MatcheBean> matchInfo(String roomId);

    Observable<java.util.List<com.selterel.basedomain.entity.MatcheInfo>> matchVideos(String roomId, int offset, int size);

    /** The rooms the signed-in user has watched, last watched first. */
    Observable<com.selterel.basedomain.entity.clean.ViewHistoryInfo> viewHistory();
}
