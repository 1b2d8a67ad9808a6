package com.selterel.tga.clean.account;

import com.google.gson.JsonObject;
import com.lz.lib.http.base.HttpResult;
import com.selterel.basedomain.entity.PriceInfo;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The account calls of the login, register and password screens. A login answers
 * {"lzid": session, "userInfo": {...}}; later calls send the session in the "Set-Cookie" header.
 */
public interface AccountApi {

    @FormUrlEncoded
    @POST("v1/login/mobileSmsCode")
    Observable<HttpResult<JsonObject>> sendMobileSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/profile/passwordSmsCode")
    Observable<HttpResult<JsonObject>> sendPasswordSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/login/mobile")
    Observable<HttpResult<JsonObject>> loginMobile(@Field("mobile") String mobile, @Field("token") String code);

    @FormUrlEncoded
    @POST("v1/login/account")
    Observable<HttpResult<JsonObject>> loginByAccount(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("v1/third/login")
    Observable<HttpResult<JsonObject>> loginThird(@Field("thirdName") String thirdName, @Field("code") String code);

    @FormUrlEncoded
    @POST("v1/login/onepass")
    Observable<HttpResult<JsonObject>> loginOnePass(@Field("token") String token);

    @FormUrlEncoded
    @POST("v1/profile/sendNewMobileSmsCode")
    Observable<HttpResult<JsonObject>> sendNewMobileSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/profile/bindMobile")
    Observable<HttpResult<JsonObject>> bindMobile(@Field("mobile") String mobile, @Field("token") String code);

    @FormUrlEncoded
    @POST("v1/profile/password")
    Observable<HttpResult<JsonObject>> changePassword(@Field("password") String password, @Field("token") String code);

    @FormUrlEncoded
    @POST("v1/profile/modifyNickname")
    Observable<HttpResult<JsonObject>> modifyNickname(@Field("nickname") String nickname);

    /** Sets one extra field of the signed-in user's profile (action "desc": the signature). */
    @FormUrlEncoded
    @POST("v1/profile/modifyEx")
    Observable<HttpResult<JsonObject>> modifyEx(@Field("action") String action, @Field("value") String value);

    /** Tells the server which device the account signs in on. */
    @FormUrlEncoded
    @POST("v1/device/upload")
    Observable<HttpResult<JsonObject>> uploadDevice(@Field("deviceId") String deviceId, @Field("uid") String uid);

    @GET("v1/wallet/info")
    Observable<HttpResult<JsonObject>> walletInfo();

    @GET("v1/wallet/priceList")
    Observable<HttpResult<List<PriceInfo>>> priceList();

    /** Makes a recharge order; payInfo is the order the payment channel is started with. */
    @FormUrlEncoded
    @POST("v1/payment/trade")
    Observable<HttpResult<JsonObject>> createTrade(@Field("amount") String amount, @Field("payType") String payType);

    /** Checks an invitation code for the signed-in user (an empty code: the user's earlier invitation). */
    @FormUrlEncoded
    @POST("v1/invite/verify")
    Observable<HttpResult<com.selterel.basedomain.entity.clean.InviteResultEntity>> verifyInviteCode(@Field("imei") String imei, @Field("inviteCode") String inviteCode);

    /** The reward and prompt of the account upgrade (the older account module's upgrade screen). */
    @GET("v1/account/upgradeCheck")
    Observable<HttpResult<com.selterel.account.entity.UpgradeCheckBean>> upgradeCheck();

    /** Starts the upgrade of the signed-in account; answers the page that finishes it. */
    @POST("v1/account/upgrade")
    Observable<HttpResult<com.selterel.account.entity.UserUpgradeBean>> upgradeAccount();

    /**
     * Builds the api for the configured base URL (setBaseUrl, else the setting app.api.url) and
     * keeps the session of the last login.
     */
    final class Client {
        private static String baseUrl;
        private static String builtFor;
        private static String session;
        private static AccountApi api;

        private Client() {
        }

        public static synchronized void setBaseUrl(String url) {
            baseUrl = url.endsWith("/") ? url : url + "/";
            api = null;
        }

        public static synchronized void setSession(String lzid) {
            session = lzid;
        }

        /** The session of this run's sign-in, else that of the signed-in user the app kept from an earlier run. */
        public static synchronized String getSession() {
            if (session == null) {
                try {
                    com.selterel.tga.data.cache.AccountCache kept = com.selterel.tga.data.DataCacheManager.getInstance().getAccountCache();
                    return kept.isLogin() ? kept.getToken() : null;
                } catch (IllegalStateException noCaches) {
                    return null; // a bare start without the app's caches
                }
            }
            return session;
        }

        public static synchronized AccountApi get() {
            String url = baseUrl != null ? baseUrl : System.getProperty("app.api.url", "https://api.liveapp.example") + "/";
            if (api == null || !url.equals(builtFor)) {
                builtFor = url;
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder().header("device", "android");
                    String lzid = getSession();
                    if (lzid != null) {
                        request.header("Set-Cookie", lzid);
                    }
                    return chain.proceed(request.build());
                }).build();
                api = new Retrofit.Builder().baseUrl(url).client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build().create(AccountApi.class);
            }
            return api;
        }
    }
}
