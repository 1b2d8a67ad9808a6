/*
 * Guard-introduction screen that sets its toolbar title and inflates its binding; start opens it
 * from a context.
 */
package com.lz.module_live.activity

import android.content.Context
import android.content.Intent
import live.binding.GuardIntroBinding
import com.selterel.tga.BaseAc

class GuardIntroAc : BaseAc<GuardIntroBinding>() {


    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar("守护介绍")
    }

    /**
     * Inflated with no parent and not attached; the root is returned as is.
     */
    override fun createBinding() = GuardIntroBinding.inflate(layoutInflater, null, false)

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GuardIntroAc::class.java))
        }
    }
}
