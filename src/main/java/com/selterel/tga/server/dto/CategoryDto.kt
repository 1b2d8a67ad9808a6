/*
 * Holds a category id and name from JSON; @Parcelize generates its Parcelable code for passing in
 * Intents.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CategoryDto(
        @SerializedName("categoryId")
        val categoryId: String? = null,
        @SerializedName("categoryName")
        val categoryName: String? = null
) : Parcelable
