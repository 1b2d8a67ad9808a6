package com.selterel.answerroom.usecase;

import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.JoinRoomBean;
import com.selterel.livenet.bean.RoomStatusBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The answer room's info requests: the room's state (host, live or not) and joining the room (online
 * count, a kick-out still running, the ev token answers are sent with).
 */
public interface RoomInfoRequest {

    @GET("room/status")
    Observable<BaseBean<RoomStatusBean>> roomStatus(@Query("roomId") int roomId);

    @GET("answer/room/join")
    Observable<BaseBean<JoinRoomBean>> join(@Query("roomId") int roomId, @Query("token") String token);

    class Params {
        final int roomId;

        public Params(int roomId) {
            this.roomId = roomId;
        }
    }
}
