/*
 * Maps a chat type to a request type: MB (0) gives 1, and any other value gives 2.
 */
package com.selterel.comvideo.msg

import java.io.Serializable

class ChatType : Serializable {
    companion object {
        val MB = 0
        var WS = 1
            private set
        fun getChatRequestType(type: Int): Int{
            val requestType = if (type == MB) 1 else 2
            return requestType
        }
    }
}
