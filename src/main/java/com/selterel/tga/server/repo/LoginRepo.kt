/*
 * Wraps the login endpoints of LoginApi as suspend functions, one per endpoint, each returning the
 * HttpResult that SafeApiCall.safeCall produces around the request. No state is held: every method
 * obtains a LoginApi from RetrofitProvider on each call, so the methods can be called in any
 * order. Login and bind calls yield LoginInfoDto, while the code-sending calls yield Unit.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.LoginApi
import com.selterel.tga.server.dto.LoginInfoDto
import com.lz.lib.http.base.HttpResult

/**
 * 登录 Repo。
 */
class LoginRepo {

    companion object {
        /**
         * Called inside each safeCall block, so obtaining the service happens within the same
         * wrapper as the request itself.
         */
        private fun createApi(): LoginApi =
            RetrofitProvider.createService(LoginApi::class.java)
    }

    /**
     * 手机号 + token 登录。
     */
    suspend fun loginByMobileToken(
        mobile: String,
        token: String
    ): HttpResult<LoginInfoDto> = SafeApiCall.safeCall {
        createApi().loginMobile(mobile, token)
    }

    /**
     * 账号 + 密码登录。
     */
    suspend fun loginByAccount(
        account: String,
        psw: String
    ): HttpResult<LoginInfoDto> = SafeApiCall.safeCall {
        createApi().loginByAccount(account, psw)
    }

    /**
     * 第三方登录。
     */
    suspend fun loginByThirdParty(
        thirdName: String,
        code: String
    ): HttpResult<LoginInfoDto> = SafeApiCall.safeCall {
        createApi().loginThird(thirdName, code)
    }

    /**
     * token 登录。
     */
    suspend fun loginByToken(token: String): HttpResult<LoginInfoDto> =
        SafeApiCall.safeCall {
            createApi().loginOnePass(token)
        }

    /**
     * 发送手机验证码。
     */
    suspend fun sendSmsCode(mobile: String): HttpResult<Unit> =
        SafeApiCall.safeCall {
            createApi().sendMobileSmsCode(mobile)
        }

    /**
     * 发送验证码。
     */
    suspend fun sendCaptchaCode(mobile: String): HttpResult<Unit> =
        SafeApiCall.safeCall {
            // Goes to the bindThirdSmsCode endpoint, not the one sendSmsCode uses.
            createApi().bindThirdSmsCode(mobile)
        }

    /**
     * 绑定第三方账号到手机号。
     */
    suspend fun bindPhone(
        mobile: String,
        code: String,
        token: String,
        thirdName: String
    ): HttpResult<LoginInfoDto> =
        SafeApiCall.safeCall {
            // Arguments keep their declared order: mobile, code, token, thirdName.
            createApi().bindThirdUser(mobile, code, token, thirdName)
        }
}
