/*
 * Routes store actions through a service: it opens the two bottom host-store dialogs on the given
 * activity's fragment manager and launches the store screen. Users who are not logged in are sent
 * to login instead of the assets mode.
 */
package com.selterel.module_store

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.module_store.activity.StoreActivity
import com.selterel.module_store.dialog.BottomHostStoreBenefitDialog
import com.selterel.module_store.dialog.BottomHostStoreHotDialog
import com.selterel.tga.service.IStoreService
import com.selterel.tga.service.Services

/**
 * ARouter registers this class under this path.
 */
@Route(path = "/module_store/Service")
class StoreService : IStoreService {

    override fun init(context: Context?) {

    }

    override fun showHostStoreBenefitDialog(ac: FragmentActivity) {
        BottomHostStoreBenefitDialog().apply {
            showDialog(ac.supportFragmentManager)
        }
    }

    override fun showHostStoreHotDialog(ac: FragmentActivity) {
        BottomHostStoreHotDialog().apply {
            showDialog(ac.supportFragmentManager)
        }
    }

    /**
     * If no login service is present, the null result is not equal to false, so the check passes
     * and the page opens anyway.
     */
    override fun startStoreActivity(context: Context, storeMode: Boolean) {
        // The assets page needs a logged-in user
        if (!storeMode && (Services.getLoginService()?.isLogin() == false)) {
            Services.getLoginService()?.startLogin(context)
            return
        }
        StoreActivity.start(context, storeMode)
    }
}
