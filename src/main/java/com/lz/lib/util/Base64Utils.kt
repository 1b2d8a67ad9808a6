package com.lz.lib.util

import android.util.Base64
import java.io.File

object Base64Utils {
    /**
     * The file's bytes as Base64 without line breaks; an empty string when the file can't be read.
     */
    fun fileToBase64(path: String?): String {
        val file = path?.let { File(it) } ?: return ""
        return if (file.isFile) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else ""
    }
}
