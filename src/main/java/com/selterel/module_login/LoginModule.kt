/*
 * Registers the login module with the app. Its lazy init starts the SDK with
 * ModuleConstants.appKey, and logs KSS_INIT_FAIL if that start fails.
 */
package com.selterel.module_login

import com.blankj.utilcode.util.LogUtils
import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule
import sdk.SdkInitializer

class LoginModule : IBaseModule {
    override fun init(application: BaseApplication?) {

    }

    override fun lazyInit(application: BaseApplication?) {
        SdkInitializer.init(application, ModuleConstants.appKey) { bl, error ->
            if (!bl) {
                LogUtils.e("KSS_INIT_FAIL")
            }
        }
    }

}
