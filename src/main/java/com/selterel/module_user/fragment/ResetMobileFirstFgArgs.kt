/*
 * Holds the single "type" argument of the first reset-mobile screen and converts it to and from a
 * Bundle. toBundle writes the value under the same key that fromBundle reads back.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ResetMobileFirstFgArgs(
  public val type: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResetMobileFirstFgArgs {
      bundle.setClassLoader(ResetMobileFirstFgArgs::class.java.classLoader)
      // A missing key and an explicit null both throw IllegalArgumentException, so the argument
      // has no default value.
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ResetMobileFirstFgArgs(__type)
    }
  }
}
