/*
 * Serializable headline model for a wheel reward; every field defaults to null or zero.
 */
package com.selterel.livecore.domain.model.headline

import java.io.Serializable

data class WheelRewardModel (
        var count: Int = 0,
        var icon: String? = null,
        var type: Int = 0,
        var wheel: String? = null,
        var name: String? = null
) : HeadLineModel(), Serializable
