/*
 * Implements IAppService and registers it with ARouter under its path, so other modules can get
 * the contact and version-update dialogs and launch the main screen without referencing these
 * classes.
 */
package com.selterel.tga

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.tga.activity.MainAc
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.dialog.ContactDialog
import com.selterel.tga.dialog.VersionUpdateDialog
import com.selterel.tga.server.dto.VersionControlDto
import com.selterel.tga.service.IAppService

@Route(path = "/module_main/Service")
class AppService : IAppService {

    override fun getContactUsDialog(): BaseDialogFragment {

        return ContactDialog()
    }

    override fun getUpdateDialog(dto: VersionControlDto): BaseDialogFragment {
        return VersionUpdateDialog.newInstance(dto)
    }

    override fun startMain(context: Context) {
        MainAc.launch(context)
    }

    /**
     * No setup is needed; each method builds or launches on demand.
     */
    override fun init(context: Context?) {
    }
}
