/*
 * Builds signed request query strings: buildQueryString joins URL-encoded key=value pairs with &,
 * and sign appends an accessToken that is the lowercase MD5 hex of the key-sorted parameters plus
 * a salt.
 */
package com.lz.module_live.socket.connect

import android.text.TextUtils
import com.blankj.utilcode.util.EncryptUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap

object SignatureHelper {
    fun buildQueryString(params: Map<String, String>): String {
        val sb = StringBuffer()
        if (params.isNotEmpty()) {
            for (key in params.keys) {
                sb.append("$key=")
                // Null or empty values give a bare key, e.g. {a:"", b:"x y"} yields a=&b=x+y.
                if (TextUtils.isEmpty(params[key])) {
                    sb.append("&")
                    continue
                }
                var value = params.getValue(key)
                try {
                    value = URLEncoder.encode(value, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                sb.append("$value&")
            }
        }
        if (sb.isEmpty()) {
            return ""
        }
        // Drops the trailing &; an empty map has already returned "".
        return sb.deleteCharAt(sb.length - 1).toString()
    }

    fun sign(params: Map<String, String>): String {
        //url query map拼接的字符串
        val query = buildQueryString(params)

        //排序
        val sortedParams = TreeMap<String, String>()
        sortedParams.putAll(params)
        // toMutableMap keeps the sorted order, so salt is hashed as the last pair.
        val paramsCopy = sortedParams.toMutableMap()
        paramsCopy["salt"] = SALT
        //生成签名,并转换成小写
        val sign = EncryptUtils.encryptMD5ToString(buildQueryString(paramsCopy)).lowercase(Locale.ROOT)
        // The unsigned part keeps the caller's map order; an empty map yields just &accessToken=….
        return "$query&accessToken=$sign"
    }

    const val SALT = "12345"
}
