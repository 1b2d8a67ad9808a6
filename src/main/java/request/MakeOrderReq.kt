package request

import com.google.gson.annotations.SerializedName

//request
data class MakeOrderReq(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("amount")
    val amount: String = "0",
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("method")
    val method: String? = null
)
