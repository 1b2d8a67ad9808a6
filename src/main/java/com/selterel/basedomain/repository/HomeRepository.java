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

    Observable<com.selterel.basedomain.entity.clean.search.SearchResult> search(String keyword, int start, int count);

    Observable<java.util.List<String>> searchAssociate(String keyword);

    Observable<java.util.List<com.selterel.basedomain.entity.clean.SuipaiStream>> searchRecommend();

    Observable<java.util.List<com.selterel.basedomain.entity.SearchHotKeywords>> searchHot();
}
