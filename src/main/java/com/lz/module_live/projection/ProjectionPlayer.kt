package com.lz.module_live.projection

import com.blankj.utilcode.util.ToastUtils
import com.hpplay.sdk.source.api.ILelinkPlayerListener

/** Reports what happens to the stream cast to the TV. */
class ProjectionPlayer private constructor() {

    /** True while the TV plays the cast stream. */
    var isPlaying = false
        private set

    private val playListener = object : ILelinkPlayerListener {
        override fun onStart() {
            isPlaying = true
        }

        override fun onStop() {
            isPlaying = false
        }

        override fun onError(what: Int, extra: Int) {
            isPlaying = false
            ToastUtils.showShort("投屏失败")
        }
    }

    fun getPlayListener(): ILelinkPlayerListener = playListener

    companion object {
        private val instance = ProjectionPlayer()

        @JvmStatic
        fun getInstance() = instance
    }
}
