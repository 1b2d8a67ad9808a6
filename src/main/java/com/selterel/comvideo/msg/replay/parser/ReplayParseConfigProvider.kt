package com.selterel.comvideo.msg.replay.parser

import com.selterel.chat.parser.ParseConfig
import com.selterel.chat.parser.ParseMethod
import com.selterel.chat.parser.ParseMethodProvider
import com.selterel.comvideo.msg.MessageType

class ReplayParseConfigProvider {
    companion object {
        /**
         * Only MessageType.CHAT messages are routed to ReplayMsgParser.
         */
        fun proivideParseconfig(): ParseConfig {
            return ParseConfig.Builder().providers(listOf(
                    object : ParseMethodProvider {
                        override fun getParseTypes(): List<String> {
                            return arrayListOf(MessageType.CHAT)
                        }

                        // Each call returns a new parser instance.
                        override fun createParseMethod(): ParseMethod<*> {
                            return ReplayMsgParser()
                        }
                    }
            )).build()
        }
    }
}
