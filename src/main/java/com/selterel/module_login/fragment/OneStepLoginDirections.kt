/*
 * Supplies the navigation requests that leave the one-step login screen, either to mobile login or
 * to third-party phone binding. The factories return NavDirections, so callers never see the
 * private data class that holds the binding arguments.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selterel.module_login.R

class OneStepLoginDirections private constructor() {
  private data class ActionOneStepLoginFgToThirdBindPhoneFg(
    public val code: String,
    public val thirdType: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_oneStepLoginFg_to_thirdBindPhoneFg
override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("code", this.code)
        result.putString("thirdType", this.thirdType)
        return result
      }

  }

  companion object {
    
/**
 * Carries no arguments, so only the action id is sent, with an empty bundle.
 */
fun actionToMobileLogin(): NavDirections = ActionOnlyNavDirections(R.id.ac_mobilelogin)
      
fun actionToThirdBindPhoneFg(code: String, thirdType: String): NavDirections =
            ActionOneStepLoginFgToThirdBindPhoneFg(code, thirdType)
      
      
  }
}
