/*
 * Runs the home screen: a ViewPager2 of pages driven by a radio-group tab bar, plus an end-side
 * drawer of account and app actions. Setup runs from initImmersionBar in a fixed order: a
 * permission request, tabs, drawer, account-row visibility, pager, and finally the tab named by
 * the launching intent. Tab bar and pager are kept in step both ways: a user press on a tab moves
 * the pager, and each pager selection checks the matching button. Event-bus messages open the
 * drawer and refresh login-dependent rows. The back key sends the user to the launcher instead of
 * closing this screen.
 */
package com.selterel.tga.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.core.view.get
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.layout.ActivityMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.BaseAc
import com.selterel.tga.config.VersionControlState
import com.selterel.tga.dialog.ContactDialog
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.UmengUtil
import com.lz.lib.ext.debounceClick
import com.tbruyelle.rxpermissions3.Permission
import com.umeng.analytics.MobclickAgent
import pager.HomePagerAdapter

@Route(path = "/module_main/Activity/Main")
class MainAc : BaseAc<ActivityMainBinding>() {

    /**
     * Matches only RadioButton children, so the index computed in onTabChecked counts buttons and
     * skips any other views in the radio group.
     */
    private object IsRadioButtonFilter : (View) -> Boolean {
        override fun invoke(v: View): Boolean {
            return v is RadioButton
        }
    }

    /**
     * A missing extra falls back to the first tab, and a null intent leaves the current page as it
     * is.
     */
    private fun selectTabFromIntent(intent: Intent?) {
        if (intent != null) {
            val tabIndex =
                intent.getIntExtra(TAB_POSITION_KEY_NAME, TAB_DEFAULT_INDEX)
            selectTab(tabIndex)
        }
    }

    private fun setupDrawer() {
        // Any sender posting true on this key opens the drawer, and false is ignored. Using this
        // activity as the observer owner ties the subscription to its lifecycle.
        LiveEventBus.get<Boolean>("MAIN_OPEN_DRAWER")
            .observe(this) { onOpenDrawerEvent(it) }
        // The drawer starts locked closed, so edge swipes cannot open it. The listener below
        // unlocks it only while it is open, so the user can swipe it shut, and locks it again once
        // it closes.
        mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        mBinding.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        })

        // Each drawer row closes the drawer first and then hands off. When the service lookup
        // returns null, the safe call skips the action with no feedback.
        mBinding.drawerContent.shopArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getStoreService()?.startStoreActivity(this, true)
        }
        mBinding.drawerContent.walletArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getAccountService()?.startWalletActivity(this)
        }
        mBinding.drawerContent.helpArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)

            ContactDialog().showDialog(supportFragmentManager)
        }
        mBinding.drawerContent.aboutArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getAccountService()?.startAboutAppAc(this)
        }
        mBinding.drawerContent.exitArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getLoginService()?.logout()
            ToastUtils.showShort("退出成功")
        }
        mBinding.drawerContent.safeArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getAccountService()?.starAccountSafeActivity(this)
        }
        mBinding.drawerContent.notifyArea.debounceClick {
            mBinding.drawer.closeDrawer(Gravity.END)
            Services.getAccountService()?.startNotifySettingAc(this)
        }
    }

    private fun onOpenDrawerEvent(open: Boolean) {
        if (open) {
            mBinding.drawer.openDrawer(Gravity.END, true)
        }
    }

    private fun setupTabs() {
        mBinding.tabsRg.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(group, checkedId)
        }

        // This programmatic check is not a press, so onTabChecked ignores it. That is why
        // selectTab(0) has to move the pager explicitly.
        mBinding.tabsRg.check(mBinding.tabsRg[0].id)
        selectTab(0)
    }

    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        // Only a real user press counts. Checks made from the pager callback have isPressed false,
        // which stops the pager and the tab listener from re-triggering each other. Example:
        // pressing the second RadioButton gives index 1 and moves the pager to page 1.
        val isPressed = group.findViewById<View>(checkedId).isPressed
        if (isPressed) {
            val index = mBinding.tabsRg.children.filter(IsRadioButtonFilter).indexOfFirst {
                it.id == checkedId
            }
            selectTab(index)
        }
    }

    override fun isImmersiveEnabled(): Boolean = true

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    private fun setupViewPager() {
        // Swiping is off, so pages change only through the tab bar or an intent. An offscreen
        // limit of 2 keeps up to two pages on each side of the current one built.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.apply {
            adapter = HomePagerAdapter(this@MainAc)
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page position n checks the nth child of the group, counting every child, not
                    // just RadioButtons.
                    mBinding.tabsRg.check(mBinding.tabsRg[position].id)
                }
            })
        }
    }

    /**
     * The DTO is not read; visibility is recomputed from the login service's current state.
     */
    private fun onLoginStatusChanged(dto: LoginInfoDto?) {
        updateAccountViews()
    }

    private fun updateAccountViews() {
        // The logout and account-safety rows show only when the login service exists and reports a
        // logged-in user. A missing service hides them.
        if (Services.getLoginService()?.isLogin() == true) {
            mBinding.drawerContent.exitArea.visibility = View.VISIBLE
            mBinding.drawerContent.safeArea.visibility = View.VISIBLE
        } else {
            mBinding.drawerContent.exitArea.visibility = View.GONE
            mBinding.drawerContent.safeArea.visibility = View.GONE
        }
    }

    private fun selectTab(tabIndex: Int) {
        // Passing false jumps to the page without the scroll animation.
        mBinding.viewPager.setCurrentItem(tabIndex, false)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The setup steps below do not wait for this request's result.
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
        ) { onPermissionResult(it) }
        setupTabs()
        setupDrawer()
        updateAccountViews()
        setupViewPager()
        selectTabFromIntent(intent)

        mBinding.imageViewVerify.debounceClick {
            UmengUtil.trackEvent("B0101")
            // Camera and microphone are requested together. requestEachCombined emits one combined
            // Permission, which is granted only if both are, so the push screen opens only with
            // both permissions.
            rxPermissions.requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
                .subscribe { permission: Permission ->
                    if (permission.granted) {
                        Services.getLiveService()?.startPushAc(this)
                    } else {
                        ToastUtils.showShort("权限被拒绝，无法开播，请在设置中开启相应权限")
                    }

                }
        }

        // This subscription is added after updateAccountViews has already set the initial
        // visibility, so it only handles later login changes.
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS")
            .observe(this) { onLoginStatusChanged(it) }
    }

    private fun onPermissionResult(permission: Permission) {
    }

    override fun onBackPressed() {
        // 主界面不响应回退操作
    }

    /**
     * Tells the analytics SDK the process is ending whenever this activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MobclickAgent.onKillProcess(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here. Starting the home category moves the app to the
        // background while this activity stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When an intent reaches the running instance, its tab extra selects the page again.
        selectTabFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        UmengUtil.trackEvent("A0101")
        // This check runs on every resume, so a required update dialog comes back each time the
        // user returns here while needUpdate holds.
        VersionControlState.getVersionControl()?.let {
            if (it.needUpdate()) {
                Services.getAppService()?.getUpdateDialog(it)
                    ?.showDialog(supportFragmentManager)
            }
        }
    }

    companion object {

        private const val TAB_POSITION_KEY_NAME = "TAB_POSITION_KEY"

        private const val TAB_DEFAULT_INDEX = 0

        /**
         * These public indices match pager positions and can be passed to launch.
         */
        const val TAB_SECOND_INDEX = 1

        const val TAB_THIRD_INDEX = 2

        @JvmStatic
        fun launch(context: Context, tabIndex: Int = TAB_DEFAULT_INDEX) {
            Intent(context, MainAc::class.java).apply {
                putExtra(TAB_POSITION_KEY_NAME, tabIndex)
                context.startActivity(this)
            }
        }
    }
}
