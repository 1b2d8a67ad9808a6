/*
 * Exposes the stored login state through the ILoginService route and lets callers change it. Reads
 * go straight to AccountManager. loginSuccess and logout change that state and then post the new
 * LoginInfoDto, or null, on the LOGIN_STATUS event so observers can react.
 */
package com.selterel.module_login

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.server.AccountManager
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.service.ILoginService
import com.selterel.tga.service.Services
import com.lz.lib.util.MmkvStore

@Route(path = "/module_login/Service")
class LoginService : ILoginService {
    override fun init(context: Context?) {

    }

    override fun getLoginUser(): UserInfoDto? {
        return AccountManager.getUserInfo()
    }

    override fun getToken(): String? {
        return AccountManager.getToken()
    }

    override fun isLogin(): Boolean {
        return AccountManager.isLoggedIn()
    }

    /**
     * A null or blank uid gives false. With no logged-in user, user?.uid is null, so any non-blank
     * uid also gives false.
     */
    override fun isLoginUser(uid: String?): Boolean {
        if (uid.isNullOrBlank()) {
            return false
        }
        val user = getLoginUser()
        return uid == user?.uid
    }

    /**
     * The agreement flag and the account data are written before the post, so observers of
     * LOGIN_STATUS already find the new state in AccountManager.
     */
    override fun loginSuccess(context: Context, dto: LoginInfoDto?) {
        MmkvStore.putBoolean("KEY_CHECK_USER_LONGIN_AGREEMENT", true)
        AccountManager.setLoginInfo(dto)
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS").post(dto)
    }

    /**
     * Null is posted even when nobody was logged in, so observers get a logout event on every
     * call.
     */
    override fun logout() {
        if (AccountManager.isLoggedIn()) {
            AccountManager.clearLoginInfo()
        }
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS").post(null)
    }

    override fun refreshUserIdentify(vip: Boolean) {
        AccountManager.setGender(vip)
    }

    override fun refreshUserInfo(dto: UserInfoDto?) {
        dto?.let { AccountManager.setUserInfo(it) }
    }

    override fun startLogin(context: Context?) {
        // Opened through the route table; without a context it starts in a new task.
        Services.startActivity(context, "/module_login/Activity/login")
    }
}
