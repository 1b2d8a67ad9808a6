/*
 * Passes each admission notice model through unchanged: convert hands the incoming value to
 * mapNotice, which returns it as is, including null.
 */
package com.selterel.livecore.live.admission

import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livecore.domain.model.AdmissionNoticeModel

/**
 * 进房通知
 */
class AdmissionNoticeViewModel : MapViewModel<AdmissionNoticeModel, AdmissionNoticeModel>() {

    override fun convert(data: AdmissionNoticeModel?): AdmissionNoticeModel? {
        return mapNotice(data)
    }

    protected fun mapNotice(data: AdmissionNoticeModel?): AdmissionNoticeModel? {
        return data
    }

}
