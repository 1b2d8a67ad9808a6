/*
 * Declares login state and session operations that other modules reach through
 * Services.getLoginService, which creates and initialises one shared provider or returns null.
 */
package com.selterel.tga.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.dto.UserInfoDto

/**
 * 登录相关
 */
interface ILoginService : IProvider{

    /**
     * 登录
     */
    fun startLogin(context: Context?)

    /**
     * 登出
     */
    fun logout()

    fun refreshUserInfo(nUser : UserInfoDto?)

    /** 刷新identify字段*/
    fun refreshUserIdentify(identify: Boolean)

    /**
     * 是否已经登录
     */
    fun isLogin(): Boolean

    /**
     * 用户信息
     */
    fun getLoginUser(): UserInfoDto?

    fun getToken():String?

    /**
     * 是否为本人
     */
    fun isLoginUser(uid: String?): Boolean

    /**
     * Accepts a nullable login result, so handling a missing result is left to the provider.
     */
    fun loginSuccess(context: Context, it: LoginInfoDto?)
}
