/*
 * Sets up the application process. In the main process, onCreate fixes light mode, styles toasts
 * and starts three background jobs: a version-control fetch, a global websocket connection and a
 * server-time sync. Libraries that need the user's consent (crash reporting, lazy module init,
 * push) run in initAfterAgreement, which does nothing until the stored agreement flag is set. That
 * method is reached from onAppCreate and again whenever USER_APP_AGREE_PRIVACY posts true. Login
 * and push-status events then re-run the push alias update and push init.
 */
package com.selterel.tga

import android.app.Application
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import app.config2.FaceModule
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_login.LoginModule
import com.selterel.tga.config.AppInitModule
import com.selterel.tga.config.ModuleLoader
import com.selterel.tga.config.VersionControlState
import com.selterel.tga.server.dto.LoginInfoDto
import com.lz.lib.http.base.onSuccess
import com.selterel.tga.server.repo.AppRepository
import com.selterel.tga.service.Services
import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule
import com.lz.lib.util.MmkvStore
import com.lz.lib.util.ServerClock
import com.lz.module_live.socket.connect.SignatureHelper
import com.lz.module_live.socket.connect.SocketClient
import com.lz.module_live.socket.message.global.GlobalAttachmentParser
import com.lz.module_live.socket.message.global.GlobalMsgAttachment
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.LiveModule
import kotlin.properties.Delegates

class AppApplication : BaseApplication() {

    private val serverRepo = AppRepository()
    /**
     * SupervisorJob keeps one failed launch, such as the version fetch, from cancelling its
     * siblings, such as the socket job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // ---- 模块列表 ----
    private val moduleClasses: List<Class<out IBaseModule>> = listOf(
        AppInitModule::class.java,
        FaceModule::class.java,
        LoginModule::class.java,
        LiveModule::class.java,
    )

    private fun setupCrashReport(application: Application) {
        val packageName = application.packageName
        val processName = ProcessUtils.getCurrentProcessName()
        val strategy = CrashReport.UserStrategy(application).apply {
            // Crash uploads are enabled only when the current process name equals the package
            // name, which is the main process.
            isUploadProcess = processName == packageName
            appVersion = AppUtils.getAppVersionName(packageName)
            deviceID = AppUtils.getAppVersionCode().toString()
        }
        CrashReport.initCrashReport(application, "BUGLY_APP_ID", false, strategy)
        CrashReport.setUserId(Services.getLoginService()?.getLoginUser()?.mobile)
    }

    private fun configureToast() {
        // Each call changes the shared default maker, so every later default toast is centred,
        // with white 12-size text on the rounded background.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.round_corner_toast)
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE)
        ToastUtils.getDefaultMaker().setTextSize(12)
    }

    /**
     * 在用户协议接收之后初始化
     */
    private fun initPush() {
        JPushInterface.setDebugMode(false)

        // 开启推送
        if (MmkvStore.getBoolean("CHECK_NOTIFY_ENABLE_ALL2")) {
            // Push is started only when the stored notify flag is true; otherwise the else branch
            // stops it.
            JPushInterface.init(this)
            // If push was stopped earlier (for example, by a previous run with the flag off), it
            // must be resumed explicitly after init.
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this)
            }
            scope.launch {
                // The alias is set 5000 ms after push starts, and the main thread applies it.
                delay(5000)
                withContext(Dispatchers.Main) {
                    updatePushAliasInternal()
                }
            }
        } else {
            JPushInterface.stopPush(this)
        }
    }

    private fun updatePushAliasInternal() {
        // While push is stopped the alias is left as it is.
        if (JPushInterface.isPushStopped(this)) {
            return
        }
        // A logged-in user's uid becomes the alias; otherwise the alias is deleted. Both calls use
        // sequence 0.
        if (Services.getLoginService()?.isLogin() == true) {
            JPushInterface.setAlias(
                this,
                0,
                Services.getLoginService()?.getLoginUser()?.uid
            );
        } else {
            JPushInterface.deleteAlias(this, 0);
        }
    }

    private fun startBackgroundTasks() {
        scope.launch {
            // Only a successful result is applied, on Main; on failure the version state keeps its
            // previous value.
            serverRepo.fetchVersionControl().onSuccess { dto ->
                withContext(Dispatchers.Main) {
                    VersionControlState.updateVersionControl(dto)
                }
            }
        }
        scope.launch {
            // A missing login falls back to userid "0", the same value as roomid.
            val uid = Services.getLoginService()?.getLoginUser()?.uid ?: "0"
            val baseParams = mapOf(
                "product" to "lz",
                "module" to "global",
                "roomid" to "0",
                "userid" to uid
            )
            // The signed query is appended to the socket base URL, which is read from a system
            // property with a default.
            val rawQuery = SignatureHelper.sign(baseParams)
            val wsUrl = System.getProperty("app.socket.url", "wss://socket-host.example") + "/websocketServer?$rawQuery"
            SocketClient.connect(wsUrl)
            SocketClient.setListener(object : SocketClient.Listener {
                // Each text frame is parsed and then posted to GLOBAL_MSG_ATT for any observers.
                override fun onMessage(text: String) {
                    val parsed = GlobalAttachmentParser.parseAttachment(text)
                    LiveEventBus.get<GlobalMsgAttachment>("GLOBAL_MSG_ATT").post(parsed)
                }

                override fun onClosed(code: Int, reason: String) {
                }

                override fun onFailure(t: Throwable) {
                }
            })
        }
    }

    private fun syncServerTime() {
        scope.launch {
            serverRepo.fetchTime().onSuccess { dto ->
                dto?.time?.toLong()?.let { timestamp ->
                    withContext(Dispatchers.Main) {
                        // The fetched time is scaled by 1000, so 1700000000 becomes 1700000000000
                        // (seconds to milliseconds).
                        ServerClock.setServerTime(timestamp * 1000)
                    }
                }
            }
        }
    }

    override fun onAppCreate() {
        // Modules are initialized only in the main process, before the agreement-gated step.
        if (ProcessUtils.isMainProcess()) {
            ModuleLoader.initModules(this, moduleClasses)
            initAfterAgreement()
        }
    }

    /********
     * 用户点击同意协议后才初始化的库
     */
    fun initAfterAgreement() {
        // Until the agreement flag is stored, this returns at once, so only
        // ModuleLoader.initModules has run.
        if (!MmkvStore.getBoolean("check_user_agreement_main_protocol_privacy_7.0.6")) {
            return
        }

        setupCrashReport(this@AppApplication)
        ModuleLoader.lazyInitModules(this, moduleClasses)
        initPush()

        // Any LOGIN_STATUS post re-applies the alias, whatever its payload.
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS").observeForever { loggedIn ->
            updatePushAliasInternal()
        }
        // Any PUSH_STATUS post re-runs initPush, which re-reads the stored notify flag.
        LiveEventBus.get<Boolean>("PUSH_STATUS").observeForever {
            initPush()
        }
    }

    override fun onCreate() {
        // The instance is assigned before super.onCreate, so code reached from the base class can
        // already read it.
        instance = this
        super.onCreate()
        if (ProcessUtils.isMainProcess()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            configureToast()
            startBackgroundTasks()
            syncServerTime()
        }
        // Unlike the main-process block above, this observer is registered in every process.
        LiveEventBus.get<Boolean>("USER_APP_AGREE_PRIVACY").observeForever { data ->
            if (data == true) {
                initAfterAgreement()
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        SocketClient.close()
    }


    companion object {
        /**
         * Delegates.notNull throws if instance is read before onCreate assigns it.
         */
        var instance: AppApplication by Delegates.notNull()
            private set
    }
}
