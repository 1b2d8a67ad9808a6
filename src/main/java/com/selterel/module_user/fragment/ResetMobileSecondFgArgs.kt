/*
 * Carries a mobile string and a token string between navigation destinations. toBundle writes both
 * under the keys "mobile" and "token", and fromBundle reads the same keys back into a new
 * instance. Both arguments are required and non-null, so fromBundle rejects a bundle that lacks
 * either key or maps it to null.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetMobileSecondFgArgs(
    val mobile: String,
    val token: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("token", this.token)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetMobileSecondFgArgs {
            bundle.classLoader = ResetMobileSecondFgArgs::class.java.classLoader
            // A key that is present but null and a key that is absent throw
            // IllegalArgumentException with different messages. Mobile is checked before token, so
            // a bundle missing both reports mobile.
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return ResetMobileSecondFgArgs(__mobile, __token)
        }
    }
}
