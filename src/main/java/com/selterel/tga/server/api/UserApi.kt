/*
 * Declares Retrofit suspend endpoints for profile data, relations, identity checks, phone and
 * password changes, third-party binding and account deletion, each returning an HttpResult. Most
 * POST calls are form-encoded and send @Field or @FieldMap values as form fields. modifyAvatar and
 * modifyBackgroundImage instead send a Map as @Body, which the configured converter serializes.
 * modifyMobile needs a token for both the original and the new number, which pairs it with the
 * SMS-code calls declared just before it. Retrofit omits a null @Query value from the URL, so
 * calling getUserInfo with no argument sends no uid at all.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.GuardInfoDto
import com.selterel.tga.server.dto.NameCertifyDto
import com.selterel.tga.server.dto.RelationItemDto
import com.selterel.tga.server.dto.UploadImageDto
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/*
 *  用户信息操作
 */
interface UserApi {

    /**
     * 获取用户信息
     */
    @GET("/v1/profile/user")
    suspend fun getUserInfo(@Query("uid") uid: String? = null): HttpResult<UserInfoWrapperDto>

    /**
     * 获取用户守护数量
     */
    @GET("/v1/guard/user/count")
    suspend fun getGuardCount(): HttpResult<GuardInfoDto>

    /**
     * 获取关注的人列表 others' follow
     */
    @GET("/v1/relation/otfollow")
    suspend fun getFollowList(@Query("uid") uid: String? = null, @Query("pageIndex") pageIndex: Int? = 0): HttpResult<PageData<RelationItemDto>>

    /**
     * 获取粉丝列表 others's fans
     */
    @GET("/v1/relation/otfans")
    suspend fun getFansList(@Query("uid") uid: String? = null, @Query("pageIndex") pageIndex: Int? = 0): HttpResult<PageData<RelationItemDto>>

    /**
     * 修改账号
     */
    @FormUrlEncoded
    @POST("/v1/profile/modifyAccount")
    suspend fun modifyAccount(@Field("account") account: String): HttpResult<Unit>

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("/v1/profile/modifyNickname")
    suspend fun modifyNickname(@Field("nickname") account: String): HttpResult<Unit>

    /**
     * 修改用户头像
     */
    @POST("/v1/profile/modifyAvatar")
    suspend fun modifyAvatar(@Body body: Map<String, String>): HttpResult<UploadImageDto>

    /**
     * 修改用户背景图
     */
    @POST("/v1/profile/modifyBackgroundImage")
    suspend fun modifyBackgroundImage(@Body body: Map<String, String>): HttpResult<UploadImageDto>

    /**
     * 更新用户的已写项
     */
    @POST("/v1/profile/modifyEx")
    @FormUrlEncoded
    suspend fun modifyExtra(@Field("action") action: String, @Field("value") value: String): HttpResult<Unit>


    /**
     * 人脸核身
     */
    @FormUrlEncoded
    @POST("/v1/verify/face")
    suspend fun verifyFace(@Field("realName") realName: String, @Field("idCard") idCard: String, @Field("metaInfo") metaInfo: String): HttpResult<NameCertifyDto>

    /**
     * 绑定身份证
     */
    @FormUrlEncoded
    @POST("/v1/profile/bind/idcard")
    suspend fun bindIdCard(@FieldMap map: Map<String, String>): HttpResult<Unit>


    /**
     * 修改手机，发送原手机验证码
     */
    @FormUrlEncoded
    @POST("/v1/profile/sendOriginMobileSmsCode")
    suspend fun sendOriginMobileSmsCode(@Field("mobile") mobile: String): HttpResult<Unit>

    /**
     * 修改手机，检验原手机验证码
     */
    @FormUrlEncoded
    @POST("/v1/profile/checkOriginMobileSmsCode")
    suspend fun checkOriginMobileSmsCode(@Field("mobile") mobile: String, @Field("token") token: String): HttpResult<Unit>

    /**
     * 修改手机，发送新手机验证码
     */
    @FormUrlEncoded
    @POST("/v1/profile/sendNewMobileSmsCode")
    suspend fun sendNewMobileSmsCode(@Field("mobile") mobile: String): HttpResult<Unit>

    /**
     * 修改用户手机，得到原手机验证code，新手机验证code，修改手机号：
     */
    @POST("/v1/profile/modifyMobile")
    @FormUrlEncoded
    suspend fun modifyMobile(@Field("originalMobile") originalMobile: String, @Field("originalToken") originalToken: String,
                             @Field("newMobile") newMobile: String, @Field("newToken") newToken: String): HttpResult<Unit>

    /**
     * 重置用户密码
     */
    @POST("/v1/profile/password")
    @FormUrlEncoded
    suspend fun changePassword(@Field("password") password: String, @Field("token") token: String): HttpResult<Unit>

    /**
     * 发送 [手机登录|忘记密码] 的短信验证码
     */
    @POST("/v1/profile/passwordSmsCode")
    @FormUrlEncoded
    suspend fun sendPasswordSmsCode(@Field("mobile") mobile: String): HttpResult<Unit>


    /**
     * 解除绑定第三方平台
     */
    @POST("/v1/third/unbindThird")
    @FormUrlEncoded
    suspend fun unbindThirdParty(@Field("thirdName") thirdName: String): HttpResult<Unit>

    /**
     * 绑定第三方平台
     */
    @POST("/v1/third/bindThird")
    @FormUrlEncoded
    suspend fun bindThirdParty(@Field("code") code: String, @Field("thirdName") thirdName: String): HttpResult<Unit>

    /**
     * Sent as a POST with no fields and no body, so the request carries only its URL and whatever
     * headers the client attaches.
     */
    @POST("/v1/verify/result")
    suspend fun verifyResult(): HttpResult<Unit>

    /**
     * 发送注销账号验证码
     */
    @FormUrlEncoded
    @POST("/v1/profile/sendDestorySmsCode")
    suspend fun sendDestroySmsCode(@Field("mobile") mobile: String): HttpResult<Unit>

    /**
     * 验证密码，注销账号
     */
    @FormUrlEncoded
    @POST("/v1/profile/destory")
    suspend fun destroyAccount(@Field("token") token: String): HttpResult<Unit>

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow")
    suspend fun follow(@Field("actionUid") uid: String): HttpResult<Unit>

    /**
     * 取关
     */
    @FormUrlEncoded
    @POST("/v1/relation/unfollow")
    suspend fun unfollow(@Field("actionUid") uid: String): HttpResult<Unit>

    /**
     * Shared string codes for callers of this API. They are strings rather than numbers because
     * they travel as form or map text.
     */
    companion object {

        // Profile item names, each a plain lowercase string key.
        const val REGION_KEY = "region"
        const val BIRTHDAY_KEY = "birthday"
        const val GENDER_KEY = "gender"
        const val DESC_KEY = "desc"

        // Gender codes, with GENDER_NONE as the zero value. AccountManager.setGender stores either
        // GENDER_MALE or GENDER_FEMALE into the cached user info.
        const val GENDER_MALE = "1"
        const val GENDER_FEMALE = "2"
        const val GENDER_NONE = "0"

        // ACTION_RESET is 0 rather than 3, so the numeric order of these codes differs from their
        // declaration order.
        const val ACTION_ENABLE = "1"
        const val ACTION_DISABLE = "2"
        const val ACTION_RESET = "0"

        // Numbered type codes from 1 to 3, with no zero value.
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
        const val TYPE_THREE = "3"
    }
}
