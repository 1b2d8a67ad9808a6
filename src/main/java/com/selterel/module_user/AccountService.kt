/*
 * Implements the account service interface, registered under a route path, by forwarding each call
 * to the static starter of the matching user-module screen. Only the identity-check route adds
 * logic: it asks the login service first and sends logged-out users to login instead.
 */
package com.selterel.module_user

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.module_user.activity.AboutAppAc
import com.selterel.module_user.activity.AccountSafeAc
import com.selterel.module_user.activity.AliVerifyAc
import com.selterel.module_user.activity.MyWalletActivity
import com.selterel.module_user.activity.NotifySettingAc
import com.selterel.module_user.activity.UserMainAc
import com.selterel.tga.service.IAccountService
import com.selterel.tga.service.Services

@Route(path = "/module_user/Service")
class AccountService : IAccountService {

    override fun starAccountSafeActivity(context: Context) {
        AccountSafeAc.start(context)
    }

    override fun startAboutAppAc(context: Context) {
        AboutAppAc.start(context)
    }

    /**
     * Goes to login only when a login service exists and reports no login. A missing login service
     * falls through to the else branch and opens the verification screen directly.
     */
    override fun startAliVerify(context: Context) {
        val loginService = Services.getLoginService()
        if (loginService != null && !loginService.isLogin()) {
            Services.getLoginService()?.startLogin(context)
        } else {
            AliVerifyAc.launch(context)
        }
    }

    override fun startNotifySettingAc(context: Context) {
        NotifySettingAc.start(context)
    }

    override fun startUserInfoAc(context: Context, uid: String) {
        UserMainAc.start(context, uid)
    }

    override fun startWalletActivity(context: Context, charge: Boolean?) {
        MyWalletActivity.start(context, charge)
    }

    override fun init(context: Context?) {

    }

}
