/*
 * A headline item describing a guard purchase for a host, where currentBuyGuardType stays -1 until
 * a type is set.
 */
package com.selterel.livecore.domain.model.headline

data class BuyGuardModel(
        var hostName:String? = null,
        var hostPrettyNumber: HeadLineModel.PrettyNumber? = null,
        var currentBuyGuardType: Int = -1,
        var time:Int = 0,
        var isBuyYearGuard: Boolean = false,
        var isBuyGuard: Boolean = false
): HeadLineModel() {
    /**
     * Leaves out hostPrettyNumber and prints currentBuyGuardType under the label guardType.
     */
    override fun toString(): String {
        return "BuyGuardModel(hostName=$hostName, guardType=$currentBuyGuardType, time=$time, isBuyYearGuard=$isBuyYearGuard, isBuyGuard=$isBuyGuard)"
    }

}
