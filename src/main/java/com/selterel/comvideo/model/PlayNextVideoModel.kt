/*
 * Holds one flag that says whether the next video should be played.
 */
package com.selterel.comvideo.model

import com.selterel.livearch.viewmodel.BaseModel

data class PlayNextVideoModel(var isPlayNext: Boolean = false) : BaseModel()
