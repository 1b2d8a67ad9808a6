/*
 * Captures the LiveMsgDto type so Gson can build that envelope from JSON.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class LiveMsgDtoTypeToken : TypeToken<LiveMsgDto>()
