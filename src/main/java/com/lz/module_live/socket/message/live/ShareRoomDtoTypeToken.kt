/*
 * Captures the nested ShareRoomDto type for Gson deserialization.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class ShareRoomDtoTypeToken : TypeToken<ShareRoomAttachment.ShareRoomDto>()
