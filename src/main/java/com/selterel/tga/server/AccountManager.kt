/*
 * Keeps the logged-in account in memory and mirrors it to MmkvStore under ACCOUNT_INFO_KEY. The
 * cached copy is loaded once, on first use of the object. Each setter writes the whole
 * LoginInfoDto back to storage.
 */
package com.selterel.tga.server

import com.selterel.tga.server.api.UserApi
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.dto.UserInfoDto
import com.lz.lib.util.MmkvStore

/**
 * 用户信息保存
 */
object AccountManager {

    /**
     * ACCOUNT_INFO_KEY is a const, so it is inlined and already usable here even though it is
     * declared further down.
     */
    private var loginInfo: LoginInfoDto? =
        MmkvStore.getParcelable(ACCOUNT_INFO_KEY, LoginInfoDto::class.java)

    fun getToken() = loginInfo?.lzid

    fun getUserInfo() = loginInfo?.userInfo

    /**
     * Logged in means the lzid token is non-null and non-empty.
     */
    fun isLoggedIn(): Boolean = getToken().isNullOrEmpty().not()

    fun clearLoginInfo() {
        MmkvStore.putParcelable(ACCOUNT_INFO_KEY, null)
        loginInfo = null
    }

    fun setGender(isMale: Boolean) {
        if (isMale) {
            loginInfo?.userInfo?.identity = UserApi.GENDER_FEMALE
        } else {
            loginInfo?.userInfo?.identity = UserApi.GENDER_MALE
        }
    }

    fun setLoginInfo(loginInfoDto: LoginInfoDto?) {
        loginInfo = loginInfoDto
        MmkvStore.putParcelable(ACCOUNT_INFO_KEY, loginInfoDto)
    }

    /**
     * When no login info is cached, the new user info is dropped and null is written to storage.
     */
    fun setUserInfo(userInfoDto: UserInfoDto?) {
        loginInfo?.userInfo = userInfoDto
        MmkvStore.putParcelable(ACCOUNT_INFO_KEY, loginInfo)
    }

    const val ACCOUNT_INFO_KEY = "account_info"
}
