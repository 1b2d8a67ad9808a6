package com.selterel.livenet.repository;

import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.NextLiveNotice;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Room data read by the live room use cases (a Retrofit service, see livearch.api.ApiProvider).
 */
public interface DataRepository {

    /**
     * The anchor's notice of the next live show.
     */
    @GET("room/nextlivenotice")
    Observable<BaseBean<NextLiveNotice>> getNextLiveNotice(@Query("roomId") int roomId);
}
