package com.selterel.livecore.domain.model

import com.selterel.livecore.domain.entity.RoomAdvertEntity

/**
 * The room's advert or activity icon as the room shows it: "ad" adverts, "et" activities; the
 * countdown is the seconds left until the end (the entity's own countdown when it has one).
 */
class RoomAdvertModel(entity: RoomAdvertEntity) {
    val id: Int = entity.id
    val type: String? = entity.type
    val isShow: Boolean = entity.isShow
    val advertIcon: String = entity.advertIcon ?: ""
    val targetUrl: String = entity.targetUrl ?: ""
    val title: String? = entity.title
    val isShowCountTime: Boolean = entity.isShowCountDown
    val countDownTime: Long = if (entity.countDown >= 0) entity.countDown else entity.endTime - System.currentTimeMillis() / 1000
}
