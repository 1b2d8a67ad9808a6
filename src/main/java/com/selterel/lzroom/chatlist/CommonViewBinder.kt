/*
 * Keeps color strings in a companion object; its init block copies currentColor into defaultColor
 * once, on first companion initialization, so defaultColor keeps that value.
 */
package com.selterel.lzroom.chatlist

import android.content.Context

class CommonViewBinder(private val context: Context) {

    companion object {

        private const val translucentColor = "#7f2d3c4e"

        private const val darkColor = "#2d3c4e"

        private const val semiTransparentColor = "#992d3c4e"

        private var currentColor = "#d955ff"

        private val defaultColor: String

        init {
            defaultColor = getCurrentColor()
        }

        fun getCurrentColor(): String {
            return currentColor
        }
    }
}
