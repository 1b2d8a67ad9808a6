package com.selterel.livenet.bean

import java.io.Serializable

/**
 * Description：房间在线用户列表
 */

data class RoomUserListBean(var code:Int = -1,
                            var data:List<RoomUserOnLineBean>? = null,
                            var message:String? = null,
                            var totalCount:Int = 0
) : Serializable{

}
