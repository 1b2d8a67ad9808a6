package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class PushOrderTypeToken : TypeToken<PushOrderDto>()
