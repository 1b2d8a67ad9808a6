/*
 * Small stateless helpers: Base64 and MD5 hex encoding of strings, formatting of second-based
 * timestamps, a location-permission check and a jump to the system location settings. md5 depends
 * on toHexString for its uppercase hex output.
 */
package com.lz.lib.ext

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.blankj.utilcode.util.TimeUtils
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun base64Encode(str: String?): String {
    try {
        str?.run {
            // NO_WRAP keeps the encoded output on one line with no trailing newline.
            val bytes = Base64.encode(str.toByteArray(Charset.forName("utf-8")), Base64.NO_WRAP)
            return String(bytes, Charset.forName("utf-8"))
        }
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    // A null input, or an encoding failure, ends here with an empty string.
    return ""
}

@Throws(IOException::class, NoSuchAlgorithmException::class)
fun md5(plaintext: String): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    // The text is encoded as UTF-8, and the 16-byte digest becomes 32 uppercase hex characters.
    return messageDigest.digest(plaintext.toByteArray()).toHexString()
}

/**
 * Multiplies by 1000 to get milliseconds, so 1 becomes 1000 ms.
 */
fun Long.formatTimestamp(pattern: String = "yyyy-MM-dd HH:mm"): String? {
    // 时间戳单位为秒
    return TimeUtils.millis2String(this * 1_000, pattern)
}

@Throws(IOException::class)
fun ByteArray.toHexString(): String {
    // Each byte prints as exactly two uppercase digits, so byte 10 becomes "0A".
    return joinToString("") { "%02X".format(it) }
}


/*************************************Device************************************************/
@SuppressLint("WrongConstant")
fun hasLocationPermission(context: Context): Boolean {
    // Both results start at -1, the denied value, so an exception leaves the check reporting not
    // granted.
    var checkerResult = -1
    var compatResult = -1
    try {
        checkerResult = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        compatResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    } catch (e: java.lang.Exception) {
        // 检查失败时视为未授权
    }
    // Counts as granted when either check reports granted.
    return (checkerResult == PermissionChecker.PERMISSION_GRANTED || compatResult == PermissionChecker.PERMISSION_GRANTED)
}

fun Activity.openLocationSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}
/*************************************Device************************************************/
