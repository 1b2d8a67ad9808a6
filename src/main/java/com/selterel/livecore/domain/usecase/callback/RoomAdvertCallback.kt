package com.selterel.livecore.domain.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.entity.RoomAdvertEntity

/**
 * Receives the advert the room shows; nothing is heard when the room has none.
 */
abstract class RoomAdvertCallback : UseCaseCallback {
    abstract fun run(entity: RoomAdvertEntity)
}
