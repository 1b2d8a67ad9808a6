package com.selterel.tga.util

import android.content.Context

object AssetUtils {

    /** The whole asset [fileName] as UTF-8 text. */
    fun readAssetText(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
