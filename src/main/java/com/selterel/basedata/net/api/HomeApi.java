package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.GameTabData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Stream lists of the home and discover tabs, on the main API host (ApiUrls.HostPrefix.a4Prefix).
 */
public interface HomeApi {

    /**
     * One page of a tab's live streams: sortBy "views" (most watched first) or "time" (newest
     * first); tab names the list ("hot", "newest", "lbs" or a category id).
     */
    @GET("room/list")
    Observable<DiscoverTabData> roomList(@Query("sortBy") String sortBy, @Query("size") int size,
                                         @Query("offset") int offset, @Query("tab") String tab);

    /** The game tab: every game (icons), the hot ones (recommend) and its banners. */
    @GET("game/tab")
    Observable<GameTabData> gameTab();

    /** The notices the operator has up now. */
    @GET("notice/list")
    Observable<com.selterel.basedomain.entity.clean.NoticeInfo> notices();
}
