/*
 * Level and experience parsed by Gson, plus derived next-level values.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *等级经验模型
 */
@Keep
data class LevelExpDto (
        @SerializedName("exp") val exp: Int = 0,
        @SerializedName("level") val level: Int = 0,
        @SerializedName("nextLevelExp") val nextLevelExp: Int = 0
) {
    /**
     * Capped at 60: level 59 and level 60 both give 60.
     */
    val nextLevel: Int
        get() = Math.min(level+1, 60)

    val totalExp: Int
        get() = nextLevelExp

    val diffExp: Int
        get() {
            // Experience still needed, e.g. exp 30 and nextLevelExp 100 give 70.
            return nextLevelExp - exp
        }
}
