/*
 * View model whose setData publishes each DanmakuEvent by assigning it to liveData.
 */
package com.selterel.comvideo.play.danmaku

import com.selterel.livearch.viewmodel.BaseViewModel

class DanmakuViewModel : BaseViewModel<DanmakuEvent>() {

    public override fun setData(data: DanmakuEvent) {
        liveData.value = data
    }
}
