/*
 * Base Application that enables MultiDex, stores itself in a static field on creation, and then
 * hands control to the subclass's onAppCreate.
 */
package com.lz.lib

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

abstract class BaseApplication : MultiDexApplication() {

    companion object {
        private lateinit var instance: BaseApplication

        val application: BaseApplication
            get() = instance
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before onAppCreate so subclass code can read application there; reading it any
        // earlier throws.
        instance = this
        onAppCreate()
    }

    abstract fun onAppCreate()
}
