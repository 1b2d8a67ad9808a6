/*
 * Gson-mapped quiz announcement in which every field is nullable, so keys missing from the JSON
 * stay null.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuizPublish(
    @SerializedName("amount")
    val amount:String? = null,
    @SerializedName("id")
    val id:String? = null,
    @SerializedName("stage")
    val stage:String? = null,
    @SerializedName("title")
    val title:String? = null,
    @SerializedName("createTime")
    val createTime:Long? = null
) {

    /**
     * These are the known values of stage, compared as strings because stage is a String.
     */
    companion object {
        /**
         * 答题未过期
         */
        const val BEFORE = "1"

        /**
         * 正在答题
         */
        const val PLAYING = "2"
    }
}
