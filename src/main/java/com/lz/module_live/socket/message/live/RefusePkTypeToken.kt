package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class RefusePkTypeToken : TypeToken<PkRefuseAttachment.RefusePkDto>()
