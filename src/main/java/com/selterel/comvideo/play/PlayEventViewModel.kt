/*
 * Holds player events; setData writes each one straight into the live data that subscribers
 * observe.
 */
package com.selterel.comvideo.play

import com.selterel.livearch.viewmodel.BaseViewModel

/**
 * 播放事件
 */
class PlayEventViewModel : BaseViewModel<PlayEvent>() {
    override fun setData(data: PlayEvent?) {
        liveData.value = data
    }
}
