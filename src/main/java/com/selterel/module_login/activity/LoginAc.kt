/*
 * Hosts the login screen: a navigation host holds the login fragments, and this activity runs the
 * QQ and WeChat sign-ins. Both sign-ins end in loginByThirdParty, which sends the code or token
 * with its source to LoginViewModel. On success it hands the result to the login service and
 * closes. A 20311 reply instead moves the current fragment to the phone-binding page. The nav
 * controller and the WeChat observer are set up in initImmersionBar, which must run before a back
 * press reaches onBackPressed, because navController is lateinit.
 */
package com.selterel.module_login.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import app.login.binding.LoginActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_login.R
import com.selterel.module_login.fragment.MobileLoginDirections
import com.selterel.module_login.fragment.OneStepLoginDirections
import com.selterel.module_login.viewmodel.LoginViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.config.ShareApis
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.util.ClickThrottle
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/module_login/Activity/login")
class LoginAc : BaseAc<LoginActivityBinding>() {
    private val viewModelLazy =
        viewModels<LoginViewModel>()
    private fun loginViewModel() = viewModelLazy.value
    private lateinit var navController: NavController
    private var appBarConfiguration: AppBarConfiguration? = null
    override fun createBinding(): LoginActivityBinding {
        return LoginActivityBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar(showBack = false)
        val navHostFragment = supportFragmentManager.findFragmentById(mBinding.container.id) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.graph
        appBarConfiguration = AppBarConfiguration.Builder(graph).build()
        // The subscription is tied to this activity's lifecycle, so it ends when the activity is
        // destroyed.
        observeWxCode()
    }

    private fun observeWxCode() {
        LiveEventBus.get<String>("LOGIN_WX_CODE_GET")
            .observe(this, { obj ->
                if (ClickThrottle.isTooFast(0)) {
                    return@observe
                }
                loginByThirdParty(obj, "wechat")
            })
    }

    private fun loginByThirdParty(code: String, source: String) {
        // The load dialog stays up until the view model's result arrives. Each branch below runs
        // only after it is dismissed.
        LoadDialogHelper.show(this@LoginAc)
        loginViewModel().loginByThirdParty(source, code)
            .observe(this@LoginAc, { result ->
                LoadDialogHelper.dismiss()
                if (result.isSuccess) {
                    onLoginSuccess(result.data)
                } else if (result.code == 20311) {// 20311：带上 code 和登录方式跳转到下一页
                    val navController = findNavController(mBinding.container.id)
                    // Only the one-step and mobile login fragments have an action to the
                    // bind-phone page. From any other destination the reply is ignored and the
                    // user stays where they are.
                    when (navController.currentDestination?.id) {
                        R.id.oneStepLoginFg -> {
                            navController.navigate(OneStepLoginDirections.actionToThirdBindPhoneFg(code, source))
                        }
                        R.id.mobileLoginFg -> {
                            navController.navigate(MobileLoginDirections.actionToThirdBindPhoneFg(code, source))
                        }
                        else -> {
                        }
                    }
                } else {
                    ToastUtils.showShort(result.message)
                }
            })
    }

    /**
     * A null dto does nothing: no toast, no stored login, and the activity stays open. Otherwise
     * the login service stores and broadcasts the login before finish. If no service is found, the
     * activity still closes without storing anything.
     */
    fun onLoginSuccess(loginInfoDto: LoginInfoDto?) {
        if (loginInfoDto != null) {
            ToastUtils.showShort("登录成功")
            val loginService = Services.getLoginService()
            loginService?.loginSuccess(this, loginInfoDto)
            finish()
        }
    }

    private val qqListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            // If openid, access_token or expires_in is missing, getString throws, the error is
            // only printed, and no login request is made. Only the access token is passed on, as
            // the code, with source qq.
            val jsonObject = o as JSONObject
            try {
                jsonObject.getString("openid")
                val accessToken = jsonObject.getString("access_token")
                jsonObject.getString("expires_in")
                loginByThirdParty(accessToken, "qq")
            } catch (e: JSONException) {
                e.printStackTrace()

            }
        }

        override fun onError(uiError: UiError?) {
            LogUtils.e(uiError.toString())
        }

        override fun onCancel() {
            ToastUtils.showShort("登录取消")

        }

        override fun onWarning(i: Int) {
            LogUtils.e(i.toString())

        }
    }

    fun loginWithQQ() {
        if (!ShareApis.isQqInstalled(this)) {
            ToastUtils.showShort("QQ未安装")
            return
        }
        // The QQ result comes back through onActivityResult, which hands it to qqListener.
        ShareApis.getQqApi().login(this, "all", qqListener)
    }

    fun loginWithWeChat() {
        if (!ShareApis.isWxInstalled()) {
            ToastUtils.showShort("微信未安装")
            return
        }
        // This only sends the authorization request. The login continues only when a code is
        // posted to LOGIN_WX_CODE_GET, which observeWxCode handles.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        ShareApis.getWxApi().sendReq(req)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the QQ SDK together with qqListener, which then receives the login
        // outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }

    override fun onBackPressed() {
        // On the mobile login page, back closes the whole activity instead of popping the
        // navigation stack. On other pages the default handling applies.
        when (navController.currentDestination?.id) {
            R.id.mobileLoginFg -> {
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
