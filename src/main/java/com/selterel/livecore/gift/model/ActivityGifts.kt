/*
 * Holds a list of activity gifts with start and end time strings; getActivityGifts returns the
 * first gift, or null when the list is null or empty.
 */
package com.selterel.livecore.gift.model

import java.io.Serializable

data class ActivityGifts(var activityItems : List<Gifts>?=null, var startTime: String? = null, var endTime: String? = null) : Serializable {

    fun getActivityGifts(): Gifts? {
        if (activityItems?.size != 0) {
            return activityItems?.get(0)
        }
        return null
    }

}
