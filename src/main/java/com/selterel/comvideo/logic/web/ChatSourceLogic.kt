/*
 * Looks up the chat server for a room through ChatSourceUseCase. On success, it connects the
 * PushMsgServ created at construction to that server. A failed lookup is ignored, so no connection
 * is made. onDestroy disposes the use case.
 */
package com.selterel.comvideo.logic.web

import android.content.Context
import com.selterel.chat.ChatRequest
import com.selterel.comvideo.data.usecase.ChatSourceUseCase
import com.selterel.comvideo.data.usecase.callback.ChatSourceCallback
import com.selterel.comvideo.data.usecase.req.GetChatSourceReq
import com.selterel.comvideo.msg.ChatType
import com.selterel.comvideo.msg.push.PushMsgServ
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livenet.bean.comvideo.ChatSourceBean

/**
 * 弹幕中间件获取逻辑
 */
class ChatSourceLogic(ctx : Context) : LifecycleObject(ctx){

    /**
     * Created in init and used only by the success callback.
     */
    private var pushMsgServ: PushMsgServ? = null

    private val getChatSourceUseCase = ChatSourceUseCase()

    init {
        pushMsgServ = PushMsgServ(ctx)
    }

    fun connetSocket( roomId : Int) {
        getChatSourceUseCase.execute(GetChatSourceReq(roomId), object : ChatSourceCallback {
            override fun onGetChatSourceFail(error: Throwable) {
            }
            override fun onGetChatSourceSuccess(chatSourceBean: ChatSourceBean) {
                val myDomin = "ws://"+ chatSourceBean.serverDomain +":"+ chatSourceBean.serverPort +"/"

                // The reply's chat type is converted by ChatType.getChatRequestType, and the room
                // id is passed as text.
                val chatRequest = ChatRequest.Builder()
                        .setChatType(ChatType.getChatRequestType(chatSourceBean.chatType))
                        .setRoomId(roomId.toString())
                        .setGroup(chatSourceBean.group)
                        .setUrl(myDomin)
                        .build()
                // A reply that arrives after a failed lookup is the only path that connects; an
                // earlier failure leaves no socket open.
                if (pushMsgServ != null) {
                    pushMsgServ!!.connect(chatRequest)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        getChatSourceUseCase.dispose()
    }
}
