/*
 * A headline for an opened task box, listing each reward's name, icon, count and loaded drawable.
 */
package com.selterel.livecore.domain.model.headline

import android.graphics.drawable.Drawable

import java.io.Serializable
import java.util.ArrayList

/**
 * Each instance gets its own empty list by default.
 */
data class TaskBoxModel(var rewardList: ArrayList<OpenBoxReward> = ArrayList<OpenBoxReward>()) : HeadLineModel(), Serializable {
    class OpenBoxReward {
        var name: String? = null
        var icon: String? = null
        var count: Int = 0
        var drawable: Drawable? = null
    }
}
