/*
 * Base class for the headline messages in this package, holding room, sender, stealth data, target
 * user and pretty number. It checks the sender against the logged-in user held in the shared data
 * cache.
 */
package com.selterel.livecore.domain.model.headline

import com.selterel.livenet.bean.user.StealthyEntity
import com.selterel.tga.data.DataCacheManager

open class HeadLineModel(var roomId: Int = 0,
                        var userName: String? = null,
                        var userId: String? = null,
                        var stealthyEntity: StealthyEntity? = null,
                        var targetUId: String? = null,
                        var prettyNumber: PrettyNumber? = null) {
    /**
     * Returns false when userId is null, when no user is cached, or when the cached uid differs
     * from it.
     */
    fun isCurrentUser(): Boolean {
        val userId = DataCacheManager.getInstance().userCache?.userInfo?.uid
        return this.userId?.equals(userId) ?: false
    }

    class PrettyNumber {
        /**
         * 靓号类型
         * 1.永久靓号
         * 2.荣耀靓号
         * 3.荣耀永久靓号
         */
        companion object {
            const val PERMANENT: Int = 1
            const val HONOURABLE: Int = 2
            const val HOUOURABLE_PERMANENT: Int = 3
        }

        var number: String? = null
        /**
         * Defaults to -1, which matches none of the constants above.
         */
        var type: Int = -1//类型
    }
}
