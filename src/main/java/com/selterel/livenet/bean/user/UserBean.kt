/*
 * Serializable user record built only from required constructor arguments, since no field has a
 * default; data class equality and copy cover every field, including the nested StealthyEntity.
 */
package com.selterel.livenet.bean.user

import com.selterel.tga.data.entity.UserType

import java.io.Serializable

data class UserBean(
    // 用户uid
    var uid: String,
    //用户昵称
    var username: String,
    //用户头像
    var avatar: String,
    // 用户类型
    var userType: UserType,
    //用户等级
    var newGrade: Int,
    //用户房间id
    var sportRoomId: String,
    //用户被踢出后的时间
    var kickedTime: Long,
    //用户性别
    var sex: Int,
    //用户地区编号
    var geocode: Int,
    var vipType: Int,
    var isYearGuard: Boolean,
    var userMessage: String,
    var stealthy: StealthyEntity

) : Serializable
