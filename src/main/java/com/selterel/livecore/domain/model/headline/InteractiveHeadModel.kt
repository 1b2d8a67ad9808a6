/*
 * A headline with a title and host name over the shared fields.
 */
package com.selterel.livecore.domain.model.headline

import java.io.Serializable

data class InteractiveHeadModel(var title: String? = null,
                                var hostName: String? = null) : HeadLineModel(), Serializable
