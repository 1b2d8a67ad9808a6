/*
 * Holds a chat type plus plain and wss redirect addresses. Data class equality compares all three.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class WsAddBean(
        var chattype: Int = 0,
        /** 跳转地址 **/
        var redirect_to: String? = null,
        /** wss 地址 **/
        var wss_redirect_to: String? = null) : Serializable
