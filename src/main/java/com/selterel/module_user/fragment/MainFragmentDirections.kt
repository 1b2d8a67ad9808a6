/*
 * Builds the navigation directions for leaving the main fragment toward four destinations through
 * the companion's factory methods, and the class itself is never instantiated because its
 * constructor is private. Only the reset-mobile action carries an argument, its type string, while
 * the other three use ActionOnlyNavDirections with no arguments.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selterel.module_user.R

class MainFragmentDirections private constructor() {
    /**
     * Being a data class, two directions built with the same type compare equal.
     */
    private data class ActionMainFragmentToResetMobileFragment(
        val type: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_resetMobileFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("type", this.type)
                return result
            }
    }

    companion object {
        fun actionToResetMobile(type: String): NavDirections =
            ActionMainFragmentToResetMobileFragment(type)

        fun actionToResetPsw(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_resetPswFragment)

        fun actionToLogOffFg(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_logOffFg)

        fun actionToBindThirdFg(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_bindThirdFg)
    }
}
