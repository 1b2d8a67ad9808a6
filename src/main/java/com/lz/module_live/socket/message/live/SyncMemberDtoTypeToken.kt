/*
 * Captures the SyncMemberDto type so Gson can deserialize it.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class SyncMemberDtoTypeToken : TypeToken<SyncMemberDto>()
