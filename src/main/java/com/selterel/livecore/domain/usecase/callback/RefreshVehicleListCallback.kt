package com.selterel.livecore.domain.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback

/**
 * Hears that the server rebuilt a room's vehicle list (with or without an answer text).
 */
abstract class RefreshVehicleListCallback : UseCaseCallback {
    open fun onSuccess() {}

    open fun onSuccess(data: String) {}
}
