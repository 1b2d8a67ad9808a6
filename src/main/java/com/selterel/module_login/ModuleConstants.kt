/*
 * Holds the app key that LoginModule passes to SdkInitializer.init.
 */
package com.selterel.module_login

object ModuleConstants {
    const val appKey = "YOUR_APP_KEY"
}
