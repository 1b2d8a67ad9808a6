/*
 * Hosts the account-and-security screens in a navigation host and handles QQ login for them.
 * loginQq checks that QQ is installed and starts the QQ SDK login with qqListener. The SDK's
 * result comes back through onActivityResult, which must pass it to Tencent.onActivityResultData
 * so that qqListener gets called. On success the listener posts the access token on an event bus
 * channel for other code to pick up.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import user.ui.binding.AccountSafeBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.R
import com.selterel.tga.BaseAc
import com.selterel.tga.config.ShareApis
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

class AccountSafeAc : BaseAc<AccountSafeBinding>() {

    private lateinit var navController: NavController
    private lateinit var appBarConfig: AppBarConfiguration

    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar("账号与安全")

        // The cast requires the fragmentContainer view in the layout to hold a NavHostFragment.
        // The AppBarConfiguration built from the graph treats the graph's start destination as
        // top-level.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        appBarConfig = AppBarConfiguration.Builder(navController.graph).build()
    }

    override fun createBinding(): AccountSafeBinding {
        return AccountSafeBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSafeAc::class.java))
        }
    }

    //region qq登录

    fun loginQq() {
        // Returns with a toast before any SDK call when QQ is missing, so the listener is never
        // invoked in that case.
        if (!ShareApis.isQqInstalled(this)) {
            ToastUtils.showShort("QQ未安装")
            return
        }
        ShareApis.getQQApi().login(this, "all", qqListener)
    }

    private val qqListener = object : IUiListener {


        override fun onComplete(o: Any?) {
            val jsonResponse = o as JSONObject
            // A response missing any of the three keys read here throws JSONException and is only
            // printed, so no token is posted.
            try {
                val openID = jsonResponse.getString("openid")
                val accessToken = jsonResponse.getString("access_token")
                val expires = jsonResponse.getString("expires_in")
                LiveEventBus.get<String>("LOGIN_QQ_CODE_GET")
                    .post(accessToken)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onError(e: UiError?) {
            LogUtils.e(e.toString())
        }

        override fun onCancel() {
            ToastUtils.showShort("登录取消")
        }

        override fun onWarning(i: Int) {
            LogUtils.e(i.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }
    //endregion
}
