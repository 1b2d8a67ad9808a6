/*
 * Holds one user's share of a drawn envelope, and serves as the element type of
 * DrawEnvelopeDetailBean.content.
 */
package com.selterel.livenet.bean.gift

import com.selterel.livenet.bean.user.StealthyEntity
import java.io.Serializable

/**
 * A plain class, not a data class, so two instances are equal only when they are the same object.
 */
class DrawUserContent(var avatar:String,
                      var count:Int,
                      var itemId:Int,
                      var name:String,
                      var title:String,
                      var userId:String,
                      var userName:String,
                      var stealthy:StealthyEntity): Serializable
