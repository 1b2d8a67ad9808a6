/*
 * Request carrying only a video id, which stays mutable after construction.
 */
package com.selterel.comvideo.data.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

class ReportNumWatchReq(var videoId: Int) :GiftListRequest()
