package com.selterel.livecore.domain.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livenet.bean.RoomVehicleEntity

/**
 * Receives the vehicles shown in a room, or why they could not be loaded.
 */
abstract class RoomVehicleListCallback : UseCaseCallback {
    abstract fun onSuccess(data: MutableList<RoomVehicleEntity>)

    open fun onError(e: Throwable?) {}
}
