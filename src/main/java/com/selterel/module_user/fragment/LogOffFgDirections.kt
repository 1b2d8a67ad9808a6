/*
 * Builds the navigation action from the log-off screen to the reset-mobile screen and carries one
 * string argument under the "type" key. Callers can obtain it only through the companion factory,
 * because both constructors are private.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selterel.module_user.R

class LogOffFgDirections private constructor() {
  private data class ActionLogOffFgToResetMobileFragment(
    public val type: String
  ) : NavDirections {
    public override fun getActionId(): Int =
          R.id.action_logOffFg_to_resetMobileFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("type", this.type)
        return result
      }
  }

  public companion object {
    public fun toActionLogOffFgToResetMobileFragment(type: String): NavDirections =
        ActionLogOffFgToResetMobileFragment(type)
  }
}
