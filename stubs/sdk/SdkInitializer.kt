// Stand-in for the carrier one-tap login SDK's entry (imported as sdk.SdkInitializer / quicklogin.SdkInitializer),
// which is not on Maven Central. No carrier is reachable here: the SDK reports itself unsupported and every request fails.
package sdk

import android.content.Context

object SdkInitializer {
    fun init(context: Context?, appKey: String, callback: (Boolean, String?) -> Unit) {
        callback(false, "one-tap login is not available")
    }

    fun isSupported(context: Context): Boolean = false

    fun getSecurityPhone(callback: (Boolean, String) -> Unit) {
        callback(false, "{}")
    }

    fun oneKeyLogin(callback: (Boolean, String) -> Unit) {
        callback(false, "{}")
    }
}
