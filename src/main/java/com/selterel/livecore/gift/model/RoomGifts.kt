/*
 * Describes one room's gifts: activity gifts, tabs, a free gift and a growable polymer gift list.
 */
package com.selterel.livecore.gift.model

import java.io.Serializable

data class RoomGifts(var id: Int = 0, var name: String? = null, var startTime: String? = null, var endTime: String? = null, var activityItems: ActivityGifts? = null, var tabItems: List<TabGifts>? = null, var freeGift: Gifts? = null, var polymerGifts: List<Gifts>? = null) : Serializable {

    constructor(id: Int = 0) : this(id, null, null, null, null, null, null)

    /**
     * polymerGifts must be null or an ArrayList, because the add goes through the ArrayList cast
     * below.
     */
    fun addOnePolymer(gift: Gifts) {
        if (polymerGifts == null) {
            polymerGifts = ArrayList<Gifts>()
        }
        (polymerGifts as ArrayList<Gifts>).add(gift)
    }
}
