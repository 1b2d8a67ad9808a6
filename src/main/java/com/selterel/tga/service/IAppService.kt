/*
 * Declares app-level entry points, reached through Services.getAppService: opening the main screen
 * and building the contact and update dialogs.
 */
package com.selterel.tga.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.VersionControlDto

interface IAppService : IProvider {
    fun startMain(context: Context)

    fun getContactUsDialog(): BaseDialogFragment

    fun getUpdateDialog(dto: VersionControlDto): BaseDialogFragment
}
