/*
 * Builds the navigation request from the mobile login screen to the third-party phone binding
 * screen. The companion factory wraps both strings in a private data class, and the outer class
 * cannot be instantiated.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selterel.module_login.R

class MobileLoginDirections private constructor() {
  private data class ActionMobileLoginFgToThirdBindPhoneFg(
    public val code: String,
    public val thirdType: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mobileLoginFg_to_thirdBindPhoneFg
override fun getArguments(): Bundle {
        val result = Bundle()
        // These bundle keys must match the argument names the destination's args class reads, or
        // it cannot find the values.
        result.putString("code", this.code)
        result.putString("thirdType", this.thirdType)
        return result
      }

  }

  companion object {
    
fun actionToThirdBindPhoneFg(code: String, thirdType: String): NavDirections =
            ActionMobileLoginFgToThirdBindPhoneFg(code, thirdType)
      
      
  }
}
