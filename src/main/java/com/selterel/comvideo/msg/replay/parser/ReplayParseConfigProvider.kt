/*
 * Builds the ParseConfig for replay chat, with one supplier that maps MessageType.CHAT to
 * ReplayMsgParser so that chat messages are parsed into ReplayMsg.
 */
package com.selterel.comvideo.msg.replay.parser

import com.selterel.chat.parse.ParseConfig
import com.selterel.chat.parse.ParseMethod
import com.selterel.chat.parse.ParseSupplier
import com.selterel.comvideo.msg.MessageType

class ReplayParseConfigProvider {
    companion object {
        fun proivideParseconfig(): ParseConfig {
            return ParseConfig.Builder().setParseSuppliers(listOf(
                    object : ParseSupplier {
                        override fun getParseTypes(): List<String> {
                            return arrayListOf(MessageType.CHAT)
                        }

                        override fun createParseMethod(): ParseMethod<*> {
                            // A new parser is returned each time the config asks for one.
                            return ReplayMsgParser()
                        }
                    }
            )).build()
        }
    }
}
