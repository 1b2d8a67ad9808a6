/*
 * Describes a category with its children, read from JSON, and bases identity on categoryId alone.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Category(
        @SerializedName("categoryId")
        val categoryId: String? = null,
        @SerializedName("categoryName")
        val categoryName: String? = null,
        @SerializedName("children")
        val children: List<Children>? = null
) {
    // Two categories are equal when their categoryId matches.
    override fun equals(other: Any?): Boolean {
        if (other is Category) {
            return other.categoryId == categoryId
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals: a null categoryId hashes to 0, and two categories with null ids compare
        // equal.
        return categoryId?.hashCode() ?: 0
    }
}
