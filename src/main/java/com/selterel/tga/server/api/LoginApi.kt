/*
 * Declares the Retrofit endpoints for signing in by account and password, by SMS code, by one-pass
 * token or through a third party, and for binding a third-party identity to a mobile number. Every
 * method is a form-encoded POST. Sign-in and bind calls return a LoginInfoDto in HttpResult, while
 * SMS requests return Unit.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.LoginInfoDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * sendMobileSmsCode's path has no leading slash, so it resolves against the base URL's path rather
 * than the host root.
 */
interface LoginApi {

    /**
     * The parameter psw is sent under the field name password.
     */
    @FormUrlEncoded
    @POST("/v1/login/account")
    suspend fun loginByAccount(
        @Field("account") account: String,
        @Field("password") psw: String
    ): HttpResult<LoginInfoDto>

    @FormUrlEncoded
    @POST("/v1/third/bindThirdSmsCode")
    suspend fun bindThirdSmsCode(
        @Field("mobile") mobile: String
    ): HttpResult<Unit>

    @FormUrlEncoded
    @POST("/v1/third/bindUser")
    suspend fun bindThirdUser(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("token") token: String,
        @Field("thirdName") thirdName: String
    ): HttpResult<LoginInfoDto>

    /**
     * 移动手机号一次性登录
     */
    @FormUrlEncoded
    @POST("/v1/login/onepass")
    suspend fun loginOnePass(
        @Field("token") token: String
    ): HttpResult<LoginInfoDto>

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("v1/login/mobileSmsCode")
    suspend fun sendMobileSmsCode(
        @Field("mobile") mobile: String
    ): HttpResult<Unit>

    /**
     * 第三方登录
     * @param thirdName 第三方名称 qq wechat
     * @param code 第三方登录临时凭证
     */
    @FormUrlEncoded
    @POST("/v1/third/login")
    suspend fun loginThird(
        @Field("thirdName") thirdName: String,
        @Field("code") code: String
    ): HttpResult<LoginInfoDto>

    /**
     * 手机验证码登录
     */
    @FormUrlEncoded
    @POST("/v1/login/mobile")
    suspend fun loginMobile(
        @Field("mobile") mobile: String,
        @Field("token") token: String
    ): HttpResult<LoginInfoDto>

    /**
     * These are the thirdName values, so loginThird(TYPE_WECHAT, code) posts thirdName=wechat.
     */
    companion object {

        const val TYPE_QQ = "qq"
        const val TYPE_WECHAT = "wechat"
    }
}
