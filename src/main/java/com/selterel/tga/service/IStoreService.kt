/*
 * Declares store screens and host dialogs, reached through Services.getStoreService. The dialogs
 * need a FragmentActivity, while the screen launcher accepts any Context.
 */
package com.selterel.tga.service

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider

interface IStoreService : IProvider {
    /**
     * 启动超级房管界面
     */
    fun startStoreActivity(activity: Context, isFromBarrage: Boolean)

    /**
     * 主播超级房管权益dialog
     */
    fun showHostStoreBenefitDialog(activity: FragmentActivity)

    /**
     * 主播超级房管不够热dialog
     */
    fun showHostStoreHotDialog(activity: FragmentActivity)

}
