package com.selterel.livenet.bean.gift

import java.io.Serializable

/**
 * des:抽到的红包内容
 */
 data class DrawEnvelopeContent(var count:Int,
                           var itemId:Int,
                           var name:String,
                           var title:String,
                           var giftUrl:String): Serializable
