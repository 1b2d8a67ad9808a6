package com.selterel.comvideo.data.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The replay server's requests (on ApiProvider's host). Every answer is {"code":0,"message","data"};
 * another code is an error.
 */
interface ReplayApi {

    @GET("replay/info")
    Observable<String> info(@Query("videoId") int videoId);

    @GET("replay/list")
    Observable<String> list(@Query("roomId") int roomId, @Query("gameId") int gameId, @Query("pageIndex") int pageIndex,
                            @Query("pageSize") int pageSize, @Query("isAnchor") boolean isAnchor);

    @FormUrlEncoded
    @POST("replay/report")
    Observable<String> report(@Field("videoId") int videoId, @Field("reason") String reason, @Field("token") String token);

    @FormUrlEncoded
    @POST("replay/watch")
    Observable<String> watch(@Field("videoId") int videoId);

    @GET("replay/chatsource")
    Observable<String> chatSource(@Query("roomId") int roomId);

    @GET("replay/relation")
    Observable<String> relation(@Query("userId") int userId, @Query("token") String token);

    @FormUrlEncoded
    @POST("replay/follow")
    Observable<String> follow(@Field("userId") int userId, @Field("token") String token);

    final class Answer {
        private Answer() {
        }

        /** The answer's data as type, or an error when its code is not 0. */
        static <T> T data(String body, Class<T> type) {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            int code = root.get("code").getAsInt();
            if (code != 0) {
                throw new IllegalStateException("replay request failed: " + code);
            }
            JsonElement data = root.get("data");
            T t = data == null || data.isJsonNull() ? null : new Gson().fromJson(data, type);
            if (t == null) {
                throw new IllegalStateException("replay request answered no data");
            }
            return t;
        }
    }
}
