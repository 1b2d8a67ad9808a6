package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken
import com.selterel.tga.server.dto.PkScoreRespDto

class PkScoreTypeToken : TypeToken<PkScoreRespDto>()
