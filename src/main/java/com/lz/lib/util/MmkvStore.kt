/*
 * Wraps one process-wide MMKV key-value store behind typed put, get and remove calls, and holds
 * the key names used with it. init must run first: until then the store is null, so every write is
 * silently dropped and every read gives its default, false or null.
 */
package com.lz.lib.util

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvStore {

    /**
     * Null until init; each method uses a safe call instead of failing.
     */
    private var mmkv: MMKV? = null

    /**
     * Calling again re-runs MMKV setup and replaces the held instance.
     */
    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    /**
     * The default covers both a missing key and an uninitialised store.
     */
    fun getInt(key: String, defaultValue: Int) = mmkv?.decodeInt(key, defaultValue) ?: defaultValue

    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long) = mmkv?.decodeLong(key, defaultValue) ?: defaultValue

    /**
     * An absent key and an uninitialised store both read as false.
     */
    fun getBoolean(key: String) = mmkv?.decodeBool(key) ?: false

    fun getDouble(key: String): Double? = mmkv?.decodeDouble(key)

    fun getFloat(key: String): Float? = mmkv?.decodeFloat(key)

    fun putDouble(key: String, value: Double) {
        mmkv?.encode(key, value)
    }

    fun putFloat(key: String, value: Float) {
        mmkv?.encode(key, value)
    }

    fun remove(key: String) {
        mmkv?.remove(key)
    }

    /**
     * Null only means init has not run; an absent key still yields a number.
     */
    fun getIntOrNull(key: String): Int? = mmkv?.decodeInt(key)

    fun getLongOrNull(key: String): Long? = mmkv?.decodeLong(key)

    /**
     * A null value deletes the key, so later reads match a never-set key.
     */
    fun putString(key: String, s: String?) {
        if (null == s) {
            mmkv?.remove(key)
        } else {
            mmkv?.encode(key, s)
        }
    }

    fun getString(key: String): String? = mmkv?.decodeString(key)

    fun <T : Parcelable?> getParcelable(key: String?, tClass: Class<T>?): T? = mmkv?.decodeParcelable(key, tClass)

    fun putParcelable(key: String, parcelable: Parcelable?) {
        if (null == parcelable) {
            mmkv?.remove(key)
        } else {
            mmkv?.encode(key, parcelable)
        }
    }

    /**
     * 用户账号相关
     */
    const val accountInfoKey = "account_info"

    const val checkUserLonginAgreementKey = "KEY_CHECK_USER_LONGIN_AGREEMENT"

    const val checkUserAgreementProtocolKey = "check_user_agreement_main_protocol_privacy_7.0.6"

    const val checkNotifyEnableAllKey = "CHECK_NOTIFY_ENABLE_ALL2"

    const val guideNotifyShowedKey = "GUIDE_NOTIFY_SHOWED"

    const val updateDownloadIdKey = "key_update_download_id"
}
