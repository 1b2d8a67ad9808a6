package com.selterel.livecore.domain.usecase.req

import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livecore.live.advert.AdvertVisiblePriority

/**
 * The room whose advert is asked for, and which kind goes first.
 */
class RoomAdvertRequest(val roomId: Int, val priority: AdvertVisiblePriority) : GiftListRequest()
