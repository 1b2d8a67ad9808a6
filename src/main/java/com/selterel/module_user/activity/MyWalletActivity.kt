/*
 * Hosts the wallet screens in a navigation graph and opens it at either the charge fragment or the
 * wallet overview, based on a boolean extra. start sends a logged-out user to login instead. Setup
 * inflates the graph, picks the start destination, and only then attaches the graph to the
 * NavController. Back first dismisses an open soft keyboard before leaving the screen.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import user.ui.binding.WalletBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.selterel.module_user.R
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.service.Services

class MyWalletActivity : BaseAc<WalletBinding>() {
    private val viewModel: WalletViewModel by viewModels()
    private lateinit var navController: NavController

    companion object {
        const val EXTRA_CHARGE_KEY = "CHARGE_KEY"
        @JvmStatic
        fun start(context: Context, charge:Boolean?=false) {
            // Only an explicit false from isLogin redirects to login; if getLoginService() returns
            // null, the comparison is false and the wallet still opens.
            if (Services.getLoginService()?.isLogin() == false){
                Services.getLoginService()?.startLogin(context)
                return
            }
            val intent = Intent(context, MyWalletActivity::class.java)
            // A null charge is stored as a null extra. getBooleanExtra then reads it as the
            // default false, so the wallet overview opens.
            intent.putExtra(EXTRA_CHARGE_KEY,charge)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): WalletBinding {
        return WalletBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        BarUtils.setStatusBarLightMode(this, true)
        KeyboardUtils.hideSoftInput(window)
        KeyboardUtils.fixAndroidBug5497(window)
        setToolbar("我的钱包")
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        // The start destination must be set on the inflated graph before setGraph, because
        // setGraph navigates to whatever start destination the graph holds at that moment.
        val graph = navController.getNavInflater().inflate(R.navigation.nav_graph_my_wallet)
        if (intent.getBooleanExtra(EXTRA_CHARGE_KEY,false)){
            graph.setStartDestination(R.id.chargeFg)
        }else {
            graph.setStartDestination(R.id.myWalletFg)
        }
        navController.setGraph(graph)
    }

    /**
     * When the keyboard is visible, the first back press only hides it; a second press leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        super.onBackPressed()
    }
}
