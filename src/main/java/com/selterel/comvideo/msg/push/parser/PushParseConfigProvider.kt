/*
 * Builds the parse config for push messages, with a single supplier that maps the ban message type
 * to a BanParser. PushMsgServ.connect calls it each time it creates a service, so each service
 * gets its own config.
 */
package com.selterel.comvideo.msg.push.parser

import com.selterel.chat.parse.ParseConfig
import com.selterel.chat.parse.ParseMethod
import com.selterel.chat.parse.ParseSupplier
import com.selterel.comvideo.msg.MessageType
import java.util.ArrayList

class PushParseConfigProvider{
    companion object{
        fun proivideParseconfig():ParseConfig{
            val parseModules = listOf<ParseSupplier>(
                    object : ParseSupplier {
                        override fun getParseTypes(): List<String> {
                            var types  = ArrayList<String>(1)
                            types.add(MessageType.BAN)
                            return types
                        }

                        // Returns a new BanParser on each call rather than sharing one instance.
                        override fun createParseMethod(): ParseMethod<*> {
                            return BanParser()
                        }
                    }
            )

            val config: ParseConfig = ParseConfig.Builder().setParseSuppliers(parseModules).build()
            return config
        }
    }
}
