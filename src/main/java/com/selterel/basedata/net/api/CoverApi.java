package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.clean.CoverUserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * A host's room covers (PC and mobile) on the main API host, asked as the signed-in host: the covers and their
 * review state, a new picture for one of them, and handing the new ones in for review.
 */
public interface CoverApi {

    @GET("live/cover")
    Observable<CoverUserInfo> getCovers();

    /** type 0 the PC cover, 1 the mobile one; image a base64 JPEG. The answer carries the cover's address. */
    @FormUrlEncoded
    @POST("live/cover/upload")
    Observable<CoverUserInfo> uploadCover(@Field("type") int type, @Field("image") String image);

    /** The uploaded covers go to review; the answer's state says whether the room may go live with them. */
    @POST("live/cover/submit")
    Observable<CoverUserInfo> submit();
}
