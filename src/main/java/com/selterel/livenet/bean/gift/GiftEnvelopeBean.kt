package com.selterel.livenet.bean.gift

import com.selterel.livenet.bean.user.UserBean
import java.io.Serializable

/**
 * 直播间内抽中礼物红包实体
 */
data class GiftEnvelopeBean(var content: DrawEnvelopeContent? = null,
                            var redEnvelopeId:String? = null,
                            var result:Int = -1,
                            var user:UserBean?=null): Serializable
