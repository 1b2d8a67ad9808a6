/*
 * Publishes each PanelControlEvent to observers through liveData, replacing the previous value.
 */
package com.selterel.comvideo.panel

import com.selterel.livearch.viewmodel.BaseViewModel

class PanelControlViewModel : BaseViewModel<PanelControlEvent>() {
    override fun setData(data: PanelControlEvent?) {
        liveData.value = data
    }
}
