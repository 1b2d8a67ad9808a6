package com.selterel.livenet.bean

import java.io.Serializable

//服务器当前时间
data class CurServerTimeBean(var code: Int = 0,
                             var data: Long = 0,//服务器当前时间
                             var message: String? = null) : Serializable
