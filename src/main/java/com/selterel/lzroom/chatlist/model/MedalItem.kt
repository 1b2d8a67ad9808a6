package com.selterel.lzroom.chatlist.model

import java.io.Serializable

/**
 * A user's fan medal in the room's chat list (the key of its badge).
 */
class MedalItem : Serializable
