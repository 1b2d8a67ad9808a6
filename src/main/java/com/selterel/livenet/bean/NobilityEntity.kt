package com.selterel.livenet.bean

import java.io.Serializable

/**
 * 描述：新增贵族实体
 */
data class NobilityEntity(var avatar: String? = null,
                          var userName: String? = null,
                          var nobleLevel: Int = 0,//等级
                          var newGrade: Int = 0,// 是否是新开通 0-不是，1-是  默认是0
                          var userId: Int = 0) : Serializable
