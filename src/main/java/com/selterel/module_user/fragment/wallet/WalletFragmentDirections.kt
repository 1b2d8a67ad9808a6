/*
 * Builds navigation directions out of the wallet screen. The withdraw route carries a balance
 * string as its argument, and the charge route carries no arguments.
 */
package com.selterel.module_user.fragment.wallet

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selterel.module_user.R

class WalletFragmentDirections private constructor() {
    private data class ActionMyWalletFgToWithdrawFragment(
        val balance: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_myWalletFg_to_withdrawFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The "balance" key must match the key that WithdrawFgArgs.fromBundle reads, or the
            // withdraw screen fails with a missing-argument exception.
            result.putString("balance", this.balance)
            return result
        }
    }

    companion object Companion {
        fun actionMyWalletFgToWithdrawFragment(balance: String): NavDirections =
          ActionMyWalletFgToWithdrawFragment(
            balance
          )

        fun actionMyWalletFgToChargeFg(): NavDirections =
          ActionOnlyNavDirections(R.id.action_myWalletFg_to_chargeFg)
    }
}
