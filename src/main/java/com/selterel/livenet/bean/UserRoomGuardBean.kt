package com.selterel.livenet.bean

/**
 * isExpired starts as true, unlike the other fields, so an instance that was never filled reads as
 * expired.
 */
class UserRoomGuardBean {
  //是否过期
  var isExpired: Boolean = true

  //是否提醒
  var reload: Boolean = false

  //重置提醒天数
  var expire: Int = 0

  //守护类型
  var type: Int = 0

  //到期时间
  var remainingDays: Int = 0

  //年费守护
  var isYearGuard: Boolean = false

  //年费守护重置提醒时间
  var yearExpire: Int = 0

  //年费到期时间
  var yearGuardRemainingDays: Int = 0
}
