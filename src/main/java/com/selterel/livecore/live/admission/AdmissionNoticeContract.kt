package com.selterel.livecore.live.admission

import com.selterel.livearch.view.MvpView
import com.selterel.livecore.domain.model.AdmissionNoticeModel

/**
 * The entrance notice bar as its presenter drives it.
 */
interface AdmissionNoticeContract : MvpView {
    /** False while the room hides the bar; notices are then dropped. */
    fun canShow(): Boolean

    fun hide()

    fun show(admissionNoticeModel: AdmissionNoticeModel)
}
