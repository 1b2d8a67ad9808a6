/*
 * Carries one participant's PK score, follow flag and user info; every field is nullable.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class PkScoreBean(
        var isSubscribe: Int? = 0,
        /**
         * 是否关注可跳转房间， -1代表pk快进, 0代表已关注  1代表未关注
         */
        var mySubscribe: Int? = -1,
        var pkResult: Int? = 0,// pk分数
        var userInfo: BeInvitedFriendEntity? = null
): Serializable
