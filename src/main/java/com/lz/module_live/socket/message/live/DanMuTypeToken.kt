/*
 * TypeToken subclass giving Gson the DanMuDto Type for deserialization.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken
import com.selterel.tga.server.dto.DanMuDto

class DanMuTypeToken : TypeToken<DanMuDto>()
