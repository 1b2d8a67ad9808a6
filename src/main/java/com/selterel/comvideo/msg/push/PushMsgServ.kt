/*
 * Listens for pushed ban messages and, when one names the video currently held by the replay view
 * model, marks that replay as failed and suspends the panel. connect builds a chat service from
 * the request and the push parse config, replacing any earlier one, and onDestroy releases it.
 */
package com.selterel.comvideo.msg.push

import android.content.Context
import com.selterel.chat.ChatRequest
import com.selterel.chat.ResultCallback
import com.selterel.chat.parse.MsgCallback
import com.selterel.chat.parse.ParseConfig
import com.selterel.chat.parse.ParseResult
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.msg.ChatServInstance
import com.selterel.comvideo.msg.push.parser.PushParseConfigProvider
import com.selterel.comvideo.panel.PanelControlEvent
import com.selterel.comvideo.video.viewmodel.ReplayInfoViewModel
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livearch.viewmodel.StatusCode
import com.selterel.livearch.viewmodel.ViewModelProvider

/**
 * push消息
 */
class PushMsgServ(var ctx:Context): LifecycleObject(ctx) {

    private var pushMsgServ :ResultCallback?=null

    fun connect(request: ChatRequest) {
        // Release the previous service first so that repeated connect calls don't leave two
        // services delivering messages.
        pushMsgServ?.release()
        val config: ParseConfig = PushParseConfigProvider.proivideParseconfig()
        pushMsgServ = ChatServInstance.get(ctx).createChatServ(request, config)
        pushMsgServ?.setMsgCallback(object : MsgCallback {
            override fun getMsg(result: ParseResult<Any>) {
                val view = ViewModelProvider.get(ctx, ReplayInfoViewModel::class.java)
                //封禁的时候 videoid作为data
                val videoId:Int = result.data as Int
                val model : ReplayInfoModel? = view?.liveData?.value
                // Only a ban for the video currently in the view model is acted on; bans for other
                // videos are ignored.
                if(model != null && videoId ==model.videoId){
                model.modelCode = StatusCode.ERROR;
                model.replayVideoStatus = 2;
                view?.setData(model)
                PanelControlEvent.eventAction(ctx, PanelControlEvent.ACTION_SUSPEND)
                }
            }
        })
        pushMsgServ?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        pushMsgServ?.release()
    }
}
