/*
 * Application class for the live module; its creation hook is empty.
 */
package com.lz.module_live

import com.lz.lib.BaseApplication

class LiveApp : BaseApplication() {
    override fun onAppCreate() {

    }
}
