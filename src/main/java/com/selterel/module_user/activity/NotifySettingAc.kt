/*
 * Shows a screen whose switch records whether the user wants notifications, kept as a boolean
 * under CHECK_NOTIFY_ENABLE_ALL2 in MmkvStore. The switch reads as on only when the system allows
 * notifications for the app and that stored value is true, and onResume recomputes this each time
 * the screen comes back, including after a trip to system settings. Turning the switch on while
 * the system blocks notifications resets it and opens a notification settings page chosen by
 * Android version. When the screen is destroyed, the final switch state is posted on the
 * PUSH_STATUS LiveEventBus channel.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.NotificationUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.BaseAc
import com.lz.lib.BaseApplication
import com.lz.lib.util.MmkvStore
import user.ui.binding.NotifySettingBinding

class NotifySettingAc : BaseAc<NotifySettingBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NotifySettingAc::class.java))
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        setToolbar("通知设置")
        mBinding.switchNotify.setOnCheckedChangeListener { v, isChecked ->
            if (!v.isPressed) {
                return@setOnCheckedChangeListener
            }
            val isEnable = NotificationUtils.areNotificationsEnabled()
            if (isChecked) {
                if (!isEnable) {
                    // Nothing is stored here. After the user enables notifications in settings and
                    // comes back, onResume still shows the switch off until it is tapped again;
                    // that tap finds isEnable true and stores true.
                    mBinding.switchNotify.isChecked = false
                    openNotificationSettings()
                } else {
                    MmkvStore.putBoolean("CHECK_NOTIFY_ENABLE_ALL2", true)
                }
            } else {
                MmkvStore.putBoolean("CHECK_NOTIFY_ENABLE_ALL2", false)
            }
        }
    }

    override fun createBinding(): NotifySettingBinding {
        return NotifySettingBinding.inflate(layoutInflater)
    }

    /**
     * 跳转到通知设置页面
     */
    private fun openNotificationSettings() {
        val intent: Intent
        // API 26 and up use the public action with EXTRA_APP_PACKAGE, and API 21 to 25 use the
        // same action string with the app_package and app_uid extras. API 19 alone opens the app
        // details page, and any other level falls back to openAppDetailsSettings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上
            intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startSettingsIntent(intent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startSettingsIntent(intent)

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + packageName)
            startSettingsIntent(intent)

        } else {
            //其他版本将用户引导到应用详情设置页面
            openAppDetailsSettings()
        }

    }

    /**
     * Starts the page from the application context, which is why each intent built here carries
     * FLAG_ACTIVITY_NEW_TASK. Any exception from the launch, such as no matching settings
     * activity, is printed and ignored.
     */
    private fun startSettingsIntent(intent: Intent) {
        try {
            BaseApplication.application.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openAppDetailsSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }
        startSettingsIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners on PUSH_STATUS receive whatever the switch shows at teardown, whether or not
        // the user changed it.
        LiveEventBus.get<Boolean>("PUSH_STATUS").post(mBinding.switchNotify.isChecked)
    }

    override fun onResume() {
        super.onResume()
        mBinding.switchNotify.isChecked =
            NotificationUtils.areNotificationsEnabled() && MmkvStore.getBoolean("CHECK_NOTIFY_ENABLE_ALL2")
    }

}
