/*
 * Serializable request carrying only a room id, which defaults to 0.
 */
package com.selterel.livecore.domain.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

data class RefreshVehicleListReq(var roomId: Int = 0) : GiftListRequest(), Serializable
