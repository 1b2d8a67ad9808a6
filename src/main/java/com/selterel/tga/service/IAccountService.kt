/*
 * Declares account screens that other modules open through Services.getAccountService. That getter
 * builds the provider once, initialises it, and returns null when none is found. The wallet
 * entry's charge flag is nullable and defaults to false.
 */
package com.selterel.tga.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用户信息相关
 */
interface IAccountService : IProvider {

    /**
     * 启动用户个人主页
     */
    fun startUserInfoAc(context: Context, uid: String)

    fun starAccountSafeActivity(context: Context)

    fun startAliVerify(context: Context)

    fun startAboutAppAc(context: Context)

    /**提现 充值
     * @param charge true 充值 false 提现
     * */
    fun startWalletActivity(context: Context, charge: Boolean? = false)

    /**
     * 启动通知设置界面
     */
    fun startNotifySettingAc(context: Context)
}
