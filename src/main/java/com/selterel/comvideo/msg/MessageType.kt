/*
 * Holds the message type strings that parsers are registered under, including the ban type.
 */
package com.selterel.comvideo.msg

import java.io.Serializable

class MessageType :Serializable{
    companion object {
        var CHAT ="chat"
            private set
        var BAN ="replayforbidden"
            private set
    }
}
