package com.selterel.lzroom.tab.distinguished.vehicle

import com.selterel.livearch.view.MvpListView
import com.selterel.livenet.bean.RoomVehicleEntity

/**
 * The vehicles of the users in the room.
 */
interface VehicleListView : MvpListView<RoomVehicleEntity> {
    fun showLoading(show: Boolean)

    fun shouldShowEmpty()
}
