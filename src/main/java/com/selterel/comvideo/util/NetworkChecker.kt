package com.selterel.comvideo.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a network connection now.
 */
object NetworkChecker {

    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
