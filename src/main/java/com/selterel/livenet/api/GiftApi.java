package com.selterel.livenet.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Gift configuration of a room (see livearch.api.ApiProvider for the host).
 */
public interface GiftApi {

    /**
     * The room's gift configuration as JSON text.
     */
    @GET("item/roomconfigs")
    Observable<String> getRoomItemConfigs(@Query("roomId") Object roomId);
}
