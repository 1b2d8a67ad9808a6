/*
 * View model type carrying VideoDataEvent instances to VideoDataProxy's subscription.
 */
package com.selterel.comvideo.logic

import com.selterel.livearch.viewmodel.BaseViewModel

class VideoDataActionViewModel : BaseViewModel<VideoDataEvent>()
