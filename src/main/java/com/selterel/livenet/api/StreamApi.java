package com.selterel.livenet.api;

import com.selterel.livenet.bean.DefinitionList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Play addresses of a room's stream.
 */
public interface StreamApi {

    /**
     * The stream's definitions; flowFlag 0 asks for flow-card addresses, null leaves it out.
     */
    @GET("stream/definitions")
    Observable<DefinitionList> getDefinitionList(@Query("roomId") Object roomId, @Query("flowFlag") Integer flowFlag,
                                                 @Query("version") int version);
}
