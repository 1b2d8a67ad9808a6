package com.selterel.livenet.api;

import com.selterel.livenet.bean.RoomUserListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Users present in a room.
 */
public interface RoomApi {

    @GET("room/userlist")
    Observable<RoomUserListBean> getRoomUserList(@Query("start") int start, @Query("count") int count,
                                                 @Query("roomId") int roomId);
}
