// Stand-in for the carrier one-tap login SDK's entry (imported as sdk.SdkInitializer / quicklogin.SdkInitializer),
// which is not on Maven Central. No carrier is reachable here: unless a test's own call hands it a carrier's answer
// (carrier), the SDK reports itself unsupported and every request fails.
package sdk

import android.content.Context
import org.json.JSONObject

object SdkInitializer {
    private var securityPhone: String? = null
    private var loginToken: String? = null

    /** The carrier's answer on this device: the masked number it shows and the token it issues; null for none. */
    @JvmStatic
    fun carrier(phone: String?, token: String?) {
        securityPhone = phone
        loginToken = token
    }

    fun init(context: Context?, appKey: String, callback: (Boolean, String?) -> Unit) {
        callback(false, "one-tap login is not available")
    }

    fun isSupported(context: Context): Boolean = securityPhone != null

    fun getSecurityPhone(callback: (Boolean, String) -> Unit) {
        val phone = securityPhone
        if (phone == null) callback(false, "{}") else callback(true, JSONObject().put("securityPhone", phone).toString())
    }

    fun oneKeyLogin(callback: (Boolean, String) -> Unit) {
        val token = loginToken
        if (token == null) callback(false, "{}") else callback(true, JSONObject().put("token", token).toString())
    }
}
