/*
 * Subclassing TypeToken captures BlockUserRoomDto as a runtime Type for Gson.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class BlockUserTypeToken : TypeToken<BlockUserAttachment.BlockUserRoomDto>()
