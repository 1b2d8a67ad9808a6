/*
 * Holds the withdraw screen's single required balance argument and converts it to and from a
 * Bundle. fromBundle rejects any bundle that does not supply the argument.
 */
package com.selterel.module_user.fragment.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class WithdrawFgArgs(
    val balance: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("balance", this.balance)
        return result
    }

    companion object Companion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawFgArgs {
            bundle.setClassLoader(WithdrawFgArgs::class.java.classLoader)
            val __balance : String?
            if (bundle.containsKey("balance")) {
                __balance = bundle.getString("balance")
                if (__balance == null) {
                    throw IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }
            return WithdrawFgArgs(__balance)
        }
    }
}
