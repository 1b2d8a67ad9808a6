/*
 * Serializable request carrying one nullable URL, which is null unless given.
 */
package com.selterel.livecore.domain.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

data class ReportVideoAdvertReq(var url: String? = null): GiftListRequest(), Serializable
