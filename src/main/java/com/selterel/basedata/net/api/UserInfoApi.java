package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.UserCard;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * User endpoints of the user host (ApiUrls.HostPrefix.userApiPrefix).
 */
public interface UserInfoApi {

    /**
     * A user's card; EntityMapper.convertUserInfo turns it into the cached user.
     */
    @GET("user/card")
    Observable<UserCard> getUserCard(@Query("uid") String uid);
}
