/*
 * Describes a child category from JSON with mutable selection and parent fields; identity rests on
 * categoryId only.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Children(
        @SerializedName("categoryId")
        val categoryId: String? = null,
        @SerializedName("categoryName")
        val categoryName: String? = null
){
    /**
     * These are left out of equals and hashCode, so changing them keeps a child's hash stable
     * inside sets.
     */
    var selected: Boolean = false
    var parentId: String? = null
    var parentName: String? = null

    // Two children are equal when their categoryId matches.
    override fun equals(other: Any?): Boolean {
        if (other is Children) {
            return other.categoryId == categoryId
        }
        return false
    }

    override fun hashCode(): Int {
        return categoryId?.hashCode() ?: 0
    }
}
