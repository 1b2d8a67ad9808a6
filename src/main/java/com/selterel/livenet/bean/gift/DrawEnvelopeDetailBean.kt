package com.selterel.livenet.bean.gift

import com.selterel.livenet.bean.user.UserBean
import java.io.Serializable

/**
 * 直播间内抽中或抢中的红包详情
 *
 * @param redEnvelopeId 红包id
 * @param result 返回码
 * @param content 抢到红包详情
 */
data class DrawEnvelopeDetailBean(
        var redEnvelopeId:Int = 0,
        var result:Int = -1,
        var content:List<DrawUserContent>?=null,
        var user:UserBean): Serializable
