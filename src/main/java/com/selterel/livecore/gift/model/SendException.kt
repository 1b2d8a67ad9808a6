/*
 * Exception carrying an integer code (default 4), a string and an upgrade-gift flag.
 */
package com.selterel.livecore.gift.model

class SendException(var code: Int = 4, var str: String = "") : Exception() {
    var isUpgradeGift = false
}
