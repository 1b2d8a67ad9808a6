package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class PkPunishTypeToken : TypeToken<PkPunishAttachment.PkPunishDto>()
