package com.selterel.tga.util

import android.content.Context
import java.io.File

object StorageUtil {

    /**
     * The app's own folder [name] (on external storage when there is one, else internal), made if
     * missing; its path.
     */
    fun getDirPath(context: Context, name: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        dir.mkdirs()
        return dir.path
    }
}
