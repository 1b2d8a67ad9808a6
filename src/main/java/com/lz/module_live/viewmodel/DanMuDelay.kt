package com.lz.module_live.viewmodel

import com.selterel.tga.server.dto.DanMuDto
import kotlinx.coroutines.delay

/**
 * @Description: 随机延迟的DTO操作符
 */
private suspend fun DanMuDto.randomDelay() {
    // Picks a pause of 500 to 1000 ms, both ends inclusive.
    val delayTime = (500..1_000L).random()
    delay(delayTime)
}

/** Lets each bullet comment of the history through after its random pause. */
internal fun danmuMapper(): suspend (DanMuDto) -> DanMuDto = { it.randomDelay(); it }
