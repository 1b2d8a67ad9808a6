/*
 * Carries one invited-friend record as a Serializable data class whose mutable properties all have
 * defaults.
 */
package com.selterel.livenet.bean

import java.io.Serializable

/**
 * Most numeric fields are nullable and start at 0, but inviteStatus starts at 1.
 */
data class BeInvitedFriendEntity(
        var key: String? = null,
        var currentTime: Long = 0,
        var avatar: String? = null,
        var time: Long = 0,
        var geocode: Int? = 0,
        var newGrade: Int? = 0,
        var sex: Int? = 0,
        var status: Int? = 0,
        var uid: Long? = 0,
        var username: String? = null,
        var nickName: String? = null,
        var diffTime: Long? = 0,
        var refuseFriendStatus: Boolean? = false,
        var inviteStatus: Int? = 1 // 邀请状态，默认1
) : Serializable
