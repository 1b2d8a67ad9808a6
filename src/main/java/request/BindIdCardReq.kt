/*
 * Gson request body for binding an ID card: number, real name, and front and back image URLs.
 * Every field defaults to null.
 */
package request

import com.google.gson.annotations.SerializedName

data class BindIdCardReq(
    @SerializedName("idCardNum")
    val idCardNum: String? = null,
    @SerializedName("realName")
    val realName: String? = null,
    @SerializedName("frontUrl")
    val frontUrl: String? = null,
    @SerializedName("backUrl")
    val backUrl: String? = null
)
