/*
 * Shows the about screen: four rows open web pages through the web service, a text shows the
 * installed version name, and a version row checks for updates. initImmersionBar starts a
 * version-control fetch and subscribes to its LiveData, so each result refreshes the update badge.
 * A tap on the version row reads whatever value that LiveData holds at that moment, and that value
 * decides which dialog appears.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import user.ui.binding.AboutBinding
import com.blankj.utilcode.util.AppUtils
import com.selterel.module_user.R
import com.selterel.module_user.viewmodel.VersionControlViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.config.VersionControlState
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.server.dto.VersionControlDto
import com.selterel.tga.service.Services
import com.lz.lib.ext.debounceClick

class AboutAppAc : BaseAc<AboutBinding>() {
    private val viewModel: VersionControlViewModel by viewModels()

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAppAc::class.java))
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar("关于星河")
        // Each row does nothing when no web service is available, because the call goes through a
        // null-safe chain.
        mBinding.row1.debounceClick {
            Services.getWebService()
                ?.startWeb(this, "http://h5.appsite.example/h5/android/userregegistry.html")
        }
        mBinding.row2.debounceClick {
            Services.getWebService()
                ?.startWeb(this, "http://h5.appsite.example/h5/android/privatepolicy.html")
        }
        mBinding.row3.debounceClick {
            Services.getWebService()
                ?.startWeb(this, "http://h5.appsite.example/h5/android/xinghelive.html")
        }

        mBinding.row4.debounceClick {
            Services.getWebService()
                ?.startWeb(this, "http://h5.appsite.example/h5/android/providerservicepolicy.html")
        }

        //App版本
        val version = AppUtils.getAppVersionName()
        mBinding.versionText.text = getString(R.string.module_user_app_version_holder, version)

        // The fetch starts before the observer is attached. LiveData still hands its latest value
        // to an observer that becomes active later, so an early result is not lost.
        viewModel.fetchVersionControl()
        observeVersion()
        mBinding.layoutAppVersion.debounceClick {
            // Before the fetch has delivered anything the value can be null, which leads to the
            // no-new-version dialog.
            showUpdateDialog(viewModel.versionControlLiveData.value)
        }
    }

    private fun observeVersion() {
        viewModel.versionControlLiveData.observe(this) { dto ->
            updateBadge(dto)
        }
    }

    private fun updateBadge(dto: VersionControlDto?) {
        // A null dto, or one whose needUpdate is not true, hides the badge.
        if (dto?.needUpdate() == true) {
            mBinding.statusIcon.visibility = View.VISIBLE
        } else {
            mBinding.statusIcon.visibility = View.GONE
        }
    }

    private fun showUpdateDialog(dto: VersionControlDto?) {
        val appVersionName = AppUtils.getAppVersionName()
        // The quiz module is hidden when the server lists it in hideModule
        val hideQuiz = dto?.hideModule?.contains("quiz") == true
        VersionControlState.setShowQuiz(!hideQuiz)
        if (dto?.needUpdate() == true) {
            Services.getAppService()
                ?.getUpdateDialog(dto)
                ?.showDialog(supportFragmentManager)
        } else {
            val message =
                getString(R.string.update_no_new_version_str, appVersionName)
            val confirmDialog =
                ConfirmDialog.newInstance(content = message, leftStr = null, rightStr = "确认")
            confirmDialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onLeftClick() {
                    confirmDialog.dismiss()
                }

                override fun onRightClick() {
                    confirmDialog.dismiss()
                }
            })
            confirmDialog.showDialog(supportFragmentManager)
        }
    }
}
