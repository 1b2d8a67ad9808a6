package com.selterel.tga.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.lz.lib.BaseApplication
import com.selterel.module_pay.PayService

/**
 * 通用服务获取入口
 */
class Services {

    /**
     * Each getter asks the route table for the provider of that interface and returns null when
     * none is registered.
     */
    companion object {

        /**
         * The route table that arouter-compiler would generate from the @Route annotations: path
         * to class. A path whose class is not in the build finds nothing, as in ARouter.
         */
        private val routes = mapOf(
            "/module_main/Service" to "com.selterel.tga.AppService",
            "/module_main/Activity/Main" to "com.selterel.tga.activity.MainAc",
            "/module_home/Fragment/Main" to "com.selterel.module_home.fragment.HomeFg",
            "/module_live/Service" to "com.lz.module_live.LiveService",
            "/module_login/Service" to "com.selterel.module_login.LoginService",
            "/module_login/Activity/login" to "com.selterel.module_login.activity.LoginAc",
            "/module_user/Service" to "com.selterel.module_user.AccountService",
            "/module_user/Fragment/Main" to "com.selterel.module_user.fragment.MineFg",
            "/module_store/Service" to "com.selterel.module_store.StoreService",
            "/module_web/Service" to "com.selterel.module_web.WebService",
            "/module_pay/Service" to "com.selterel.module_pay.PayService",
            "/module_msg/Fragment/Main" to "com.selterel.module_msg.fragment.MsgFg",
            "/module_msg/Fragment/MsgList" to "com.selterel.module_msg.fragment.MsgListFragment",
            "/module_msg/Fragment/Communicate" to "com.selterel.module_msg.fragment.CommunicateFragment",
            "/module_msg/Fragment/Like" to "com.selterel.module_msg.fragment.LikeFragment",
        )

        /** Providers are made once and initialised, like ARouter's. */
        private val providers = HashMap<String, IProvider>()

        private fun routeClass(path: String): Class<*>? =
            routes[path]?.let { try { Class.forName(it) } catch (e: ClassNotFoundException) { null } }

        @Suppress("UNCHECKED_CAST")
        private fun <T> provider(path: String): T? = synchronized(providers) {
            providers[path] ?: (routeClass(path)?.getDeclaredConstructor()?.newInstance() as IProvider?)
                ?.also { it.init(BaseApplication.application); providers[path] = it }
        } as T?

        /** Opens the activity at [path]; without a context it starts in a new task. */
        fun startActivity(context: Context?, path: String) {
            val cls = routeClass(path) ?: return
            val ctx = context ?: BaseApplication.application
            ctx.startActivity(Intent(ctx, cls).apply {
                if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        /**
         * Never returns null: when navigation yields nothing, an empty Fragment is returned. A
         * non-Fragment result throws on the cast.
         */
        fun  getFragment(path: String): Fragment {
            return routeClass(path)?.getDeclaredConstructor()?.newInstance() as Fragment? ?: Fragment()
        }

        fun getAccountService(): IAccountService? {
            return provider("/module_user/Service")
        }

        fun getAppService(): IAppService? {
            return provider("/module_main/Service")
        }

        fun getLoginService(): ILoginService? {
            return provider("/module_login/Service")
        }

        fun getLiveService(): ILiveService? {
            return provider("/module_live/Service")
        }

        fun getWebService(): IWebService? {
            return provider("/module_web/Service")
        }

        fun getPayService(): IPayService? {
            return provider("/module_pay/Service")
        }

        /** The pay provider itself, for the WeChat pay entry to hand back the payment's result. */
        fun payService(): PayService? {
            return provider("/module_pay/Service")
        }

        fun getStoreService(): IStoreService? {
            return provider("/module_store/Service")
        }

    }


}
