package com.selterel.livenet.api;

import com.selterel.livenet.bean.NobleListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Nobles present in a room.
 */
public interface NobleApi {

    @GET("noble/roomlist")
    Observable<NobleListBean> fetchNobleList(@Query("start") int start, @Query("count") int count,
                                             @Query("roomId") Integer roomId);
}
