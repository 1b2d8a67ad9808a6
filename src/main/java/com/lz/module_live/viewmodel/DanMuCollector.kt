package com.lz.module_live.viewmodel

import com.selterel.tga.server.dto.DanMuDto
import com.lz.module_live.socket.message.live.DanMuAttachment
import kotlinx.coroutines.flow.FlowCollector

private class DanMuCollector(private val vm: LiveViewModel) : FlowCollector<DanMuDto> {
    override suspend fun emit(value: DanMuDto) {
        // postValue works from any thread; several posts before the main thread runs keep only the
        // last.
        vm.liveMessages.postValue(DanMuAttachment().apply {
            detail = value
        })
    }
}

/** Posts each bullet comment of the history into the room's message stream. */
internal fun LiveViewModel.danmuCollector(): FlowCollector<DanMuDto> = DanMuCollector(this)
