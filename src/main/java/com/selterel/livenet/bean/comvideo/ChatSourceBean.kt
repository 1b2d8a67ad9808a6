package com.selterel.livenet.bean.comvideo

import java.io.Serializable

/**
 * @description 聊天源信息
 */
data class ChatSourceBean(
    var chatType: Int = -1,
    var group: String? = null,
    var sServerPort: String? = null,
    var serverDomain: String? = null,
    var serverPort: String? = null) : Serializable {


}
