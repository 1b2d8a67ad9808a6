package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class PkReadyTypeToken : TypeToken<PkReadyAttachment.PkReadyDto>()
