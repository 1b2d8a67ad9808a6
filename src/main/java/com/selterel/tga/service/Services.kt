package com.selterel.tga.service

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 通用服务获取入口
 */
class Services {

    /**
     * Each getter asks ARouter for the provider of that interface and returns null when none is
     * registered.
     */
    companion object {

        /**
         * Never returns null: when navigation yields nothing, an empty Fragment is returned. A
         * non-Fragment result throws on the cast.
         */
        fun  getFragment(path: String): Fragment {
            return ARouter.getInstance().build(path).navigation() as Fragment? ?: Fragment()
        }

        fun getAccountService(): IAccountService? {
            return ARouter.getInstance().navigation(IAccountService::class.java)
        }

        fun getAppService(): IAppService? {
            return ARouter.getInstance().navigation(IAppService::class.java)
        }

        fun getLoginService(): ILoginService? {
            return ARouter.getInstance().navigation(ILoginService::class.java)
        }

        fun getLiveService(): ILiveService? {
            return ARouter.getInstance().navigation(ILiveService::class.java)
        }

        fun getWebService(): IWebService? {
            return ARouter.getInstance().navigation(IWebService::class.java)
        }

        fun getPayService(): IPayService? {
            return ARouter.getInstance().navigation(IPayService::class.java)
        }

        fun getStoreService(): IStoreService? {
            return ARouter.getInstance().navigation(IStoreService::class.java)
        }

    }


}
