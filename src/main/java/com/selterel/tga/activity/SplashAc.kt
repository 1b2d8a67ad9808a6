/*
 * Runs at launch. It asks once for agreement to the privacy policy, then forwards to MainAc after
 * a short delay. The agreement flag lives in MmkvStore: while it is false the dialog appears,
 * agreeing stores it and runs deferred app init, and refusing ends the process. If MainAc is
 * already in the activity stack, the agreement check and the layout are both skipped.
 */
package com.selterel.tga.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.selterel.tga.AppApplication
import com.selterel.tga.R
import com.selterel.tga.dialog.PrivacyPolicyDialog
import com.lz.lib.util.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class SplashAc : AppCompatActivity() {

    /**
     * The 500 ms wait runs in lifecycleScope, so it is cancelled if this activity is destroyed
     * first. Afterwards it opens MainAc on its default tab and finishes the splash.
     */
    private fun runSplashSequence() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(500)
            }
            MainAc.launch(this@SplashAc)
            finish()
        }
    }

    private fun showAgreementDialog() {
        val dialog = PrivacyPolicyDialog()
        dialog.setAgreeCallback {
            when (it) {
                true -> {
                    // The flag is saved before initAfterAgreement runs, so later launches skip the
                    // dialog and take the layout path.
                    MmkvStore
                        .putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true)
                    AppApplication.instance.initAfterAgreement()
                    runSplashSequence()
                }
                false -> {
                    // Refusing ends the whole process with status 0.
                    exitProcess(0)
                }
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (null != AppApplication.instance
                && ActivityUtils.isActivityExistsInStack(MainAc::class.java)) {
            true -> {
                // When MainAc already exists, no layout is set and no agreement check runs; the
                // screen only forwards after the delay.
                runSplashSequence()
                return
            }
            else -> {
                // A false value shows the dialog. The splash layout is set only once agreement has
                // been stored.
                when (MmkvStore
                    .getBoolean("check_user_agreement_main_protocol_privacy_7.0.6")) {
                    false -> {
                        showAgreementDialog()
                    }
                    true -> {
                        setContentView(R.layout.ac_splash)
                        runSplashSequence()
                    }
                }
            }
        }
    }
}
