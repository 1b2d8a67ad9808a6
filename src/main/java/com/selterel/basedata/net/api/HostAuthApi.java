package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.AuthCreateBean;
import com.selterel.basedomain.entity.clean.BankListData;
import com.selterel.basedomain.entity.clean.GameTypes;
import com.selterel.basedomain.entity.clean.HostAgreement;
import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.basedomain.entity.clean.common.Sesame;
import com.selterel.basedomain.entity.clean.common.UploadInfoResult;
import com.selterel.basedomain.entity.clean.common.UploadResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Host certification on the main API host (ApiUrls.HostPrefix.a4Prefix), asked as the signed-in user: the
 * application to sign as a host (its history, contracts, banks, games), the ID photos and the identity check.
 */
public interface HostAuthApi {

    /** The caller's application so far: its serial number and what it holds (none yet: no serial number). */
    @GET("anchor/apply/history")
    Observable<HistoryData> getHistory();

    /** The contracts a host signs (rules first, then the signing agreement). */
    @GET("anchor/apply/contracts")
    Observable<HostAgreement> getAgreement();

    @GET("anchor/apply/banks")
    Observable<BankListData> getBanks();

    /** The game types a host may stream. */
    @GET("anchor/apply/games")
    Observable<GameTypes> getGames();

    /** Submits the application (apply: signing with bank details, else the personal details before the identity
     *  check); the portrait is a JPEG (base64). */
    @FormUrlEncoded
    @POST("anchor/apply/submit")
    Observable<UploadInfoResult> submit(@Field("apply") int apply, @Field("serialNum") String serialNum,
                                        @Field("realname") String realname, @Field("idnum") String idnum,
                                        @Field("qq") String qq, @Field("gameId") String gameId,
                                        @Field("gameName") String gameName, @Field("mobile") String mobile,
                                        @Field("bankId") String bankId, @Field("bankName") String bankName,
                                        @Field("subBranch") String subBranch, @Field("holder") String holder,
                                        @Field("bankAccount") String bankAccount,
                                        @Field("lineNumber") String lineNumber, @Field("portrait") String portrait,
                                        @Field("contracts") List<String> contracts);

    /** The three ID photos (front, back, holding the card: JPEG, base64) of the application serialNum. */
    @FormUrlEncoded
    @POST("anchor/apply/idphotos")
    Observable<UploadResult> uploadPhotos(@Field("serialNum") String serialNum, @Field("photo") List<String> photos);

    /** Starts the identity check of the user's application (sdkType 1: Zhima, 2: Suning face check). */
    @FormUrlEncoded
    @POST("anchor/auth/start")
    Observable<Sesame> startAuth(@Field("uid") String uid, @Field("sdkType") int sdkType);

    /** The identity check's result (code 1: passed). */
    @GET("anchor/auth/result")
    Observable<UploadResult> getAuthResult(@Query("bizNo") String bizNo, @Query("sdkType") int sdkType);

    /** A new application for the caller (certifying again after a failed check): its serial number. */
    @POST("anchor/apply/create")
    Observable<AuthCreateBean> createApplication();
}
