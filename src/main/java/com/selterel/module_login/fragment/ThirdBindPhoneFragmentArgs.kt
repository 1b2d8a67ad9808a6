/*
 * Holds the two required string arguments of a navigation destination and converts them to and
 * from a Bundle under the keys "code" and "thirdType". toBundle writes both keys, and fromBundle
 * reads them back. fromBundle rejects any bundle where either key is absent or maps to null, so a
 * round trip through toBundle and fromBundle gives an equal instance.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ThirdBindPhoneFragmentArgs(
  val code: String,
  val thirdType: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    result.putString("thirdType", this.thirdType)
    return result
  }

  override fun toString(): String {
    return "ThirdBindPhoneFgArgs(code=$code, thirdType=$thirdType)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThirdBindPhoneFragmentArgs {
      bundle.classLoader = ThirdBindPhoneFragmentArgs::class.java.classLoader
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        // containsKey alone is not enough, because a key put with a null value still exists, so
        // the value is checked again here.
        if (__code == null) {
          throw IllegalArgumentException(
              "Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"code\" is missing and does not have an android:defaultValue")
      }
      val __thirdType : String?
      if (bundle.containsKey("thirdType")) {
        __thirdType = bundle.getString("thirdType")
        if (__thirdType == null) {
          throw IllegalArgumentException(
              "Argument \"thirdType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"thirdType\" is missing and does not have an android:defaultValue")
      }
      return ThirdBindPhoneFragmentArgs(__code, __thirdType)
    }
  }
}
