package com.selterel.comvideo.data.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livenet.bean.comvideo.ChatSourceBean

/**
 * The answer of ChatSourceUseCase: where a room's chat server is, or the lookup's failure.
 */
interface ChatSourceCallback : UseCaseCallback {
    fun onGetChatSourceFail(error: Throwable)

    fun onGetChatSourceSuccess(chatSourceBean: ChatSourceBean)
}
