package com.selterel.comvideo.data.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livenet.bean.comvideo.ReportBean

/**
 * The answer of ReportUseCase: the server's report result (its code tells success or sign-in
 * needed), or the request's failure.
 */
interface ReportCallback : UseCaseCallback {
    fun onReportSuc(reportBean: ReportBean?)

    fun onReportError(error: Throwable?)
}
