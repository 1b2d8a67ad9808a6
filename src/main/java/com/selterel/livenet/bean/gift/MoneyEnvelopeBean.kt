package com.selterel.livenet.bean.gift

import com.selterel.livenet.bean.user.UserBean
import java.io.Serializable

/**
 * 直播间内抽到金额红包实体
 */
data class MoneyEnvelopeBean(var content: Double? = null,
                             var redEnvelopeId:String?=null,
                             var result: Int = -1,
                             var user: UserBean? = null): Serializable
