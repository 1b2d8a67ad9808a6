package com.selterel.comvideo.video.viewmodel

import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.livearch.viewmodel.BaseViewModel

/**
 * The replay the screen shows now: the data logic sets it when a video is loaded (or fails), the
 * panel, player and danmaku service follow it.
 */
class ReplayInfoViewModel : BaseViewModel<ReplayInfoModel>()
