/*
 * Builds the action from the reset-mobile screen to its second step. Each call to getArguments
 * packs the mobile number and token into a new Bundle under the "mobile" and "token" keys.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selterel.module_user.R

class ResetMobileFragmentDirections private constructor() {
  private data class ActionResetMobileFragmentToResetMobileFragmentSecond(
    public val mobile: String,
    public val token: String
  ) : NavDirections {
    public override fun getActionId(): Int =
          R.id.action_resetMobileFragment_to_resetMobileFragmentSecond

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("token", this.token)
        return result
      }
  }

  public companion object {
    /**
     * This factory is the only way to create the action, because the data class is private.
     */
    public fun toActionResetMobileFragmentToResetMobileFragmentSecond(mobile: String, token: String): NavDirections =
        ActionResetMobileFragmentToResetMobileFragmentSecond(mobile, token)
  }
}
