/*
 * Serializable headline model holding one nullable zuiJiaName, null by default.
 */
package com.selterel.livecore.domain.model.headline

import java.io.Serializable

data class ZuoJiaHeadModel (
        var zuiJiaName: String? = null
) : HeadLineModel(), Serializable
