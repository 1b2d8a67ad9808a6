/*
 * Application subclass for the home module whose creation hook does nothing.
 */
package com.selterel.module_home

import com.lz.lib.BaseApplication

class HomeApp : BaseApplication() {
    override fun onAppCreate() {
    }
}
