/*
 * Picks images with Matisse and shrinks them with Luban. openPicker opens the picker from an
 * activity or fragment, and its result comes back later under REQUEST_CODE. compressImage reports
 * once through CompressCallback, passing the compressed file on success or a File for the original
 * path on error.
 */
package com.selterel.tga.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.lz.lib.BaseApplication
import com.lz.module_base.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object PictureUtil {

    /**
     * True for blank paths and for names ending in .gif in any letter case, so the compress filter
     * skips both.
     */
    private fun isGif(path: String): Boolean {
        return path.isBlank() || path.lowercase(Locale.ROOT).endsWith(".gif")
    }

    fun compressImage(context: Context?, path: String?, callback: CompressCallback?) {
        Luban.with(context)
            .load(path)
            .ignoreBy(100)
            .filter { path -> !isGif(path) }
            .setCompressListener(CompressResultListener(callback, path))
            .launch()
    }

    fun openPicker(
        activity: Activity? = null,
        fragment: Fragment? = null,
        maxCount: Int,
        capture: Boolean = false
    ) {
        // The activity is used when both are given. With no activity, the fragment must be
        // non-null, or the !! throws.
        if (activity != null) {
            // Both branches share one setup: images only, numbered selection only when maxCount
            // exceeds 1, and optional camera capture through the app's fileprovider authority.
            Matisse.from(activity)
                .choose(MimeType.ofImage())
                .captureStrategy(CaptureStrategy(false, BaseApplication.application.packageName + ".fileprovider"))
                .showSingleMediaType(true)
                .countable(maxCount > 1)
                .maxSelectable(maxCount)
                .capture(capture)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE)
        } else {
            Matisse.from(fragment!!)
                .choose(MimeType.ofImage())
                .captureStrategy(CaptureStrategy(false, BaseApplication.application.packageName + ".fileprovider"))
                .showSingleMediaType(true)
                .countable(maxCount > 1)
                .maxSelectable(maxCount)
                .capture(capture)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE)
        }
    }

    interface CompressCallback {
        fun onCompressed(file: File?)
    }

    class CompressResultListener(
        private val callback: CompressCallback?,
        private val path: String?
    ) : OnCompressListener {
        override fun onStart() {
        }

        override fun onSuccess(file: File) {
            if (callback != null)
                callback.onCompressed(file)
        }

        override fun onError(e: Throwable) {
            // A failure still calls back, passing the original path as a File, so the caller can
            // fall back to the uncompressed image.
            callback?.onCompressed(File(Uri.parse(path).toString()))
        }

    }

    /**
     * onActivityResult must match this code to recognise the picker's result.
     */
    const val REQUEST_CODE: Int = 23
}
