/*
 * Holds one admission notice and derives display values from it: whether the notice concerns the
 * signed-in user, which nickname color to use, and whether to show the sport VIP icon. Every field
 * is a mutable var, so values can be filled in after construction.
 */
package com.selterel.livecore.domain.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.selterel.livecore.R
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livenet.bean.user.StealthyEntity
import com.selterel.tga.data.DataCacheManager

data class AdmissionNoticeModel(
        var userName: String? = null,
        var newGrade: Int = 0,
        var guardType: Int = 0,
        var isYearGuard: Boolean = false,
        var vipType: Int = 0,
        var vipUrl: String? = null,
        var iconId: Int = 0,
        var backgroundId: Int = 0,
        var userId: String? = null,
        var stealthyEntity: StealthyEntity? = null,
        var grade: Int = 0,
        var admissionText: String? = null,
        var sportVipType: Int = 0,
        var nobilityLevel:Int = 0
) {

    /**
     * 是否是当前用户
     */
    val isCurrentUser: Boolean
        get() {
            val uid = DataCacheManager.getInstance().userCache?.userInfo?.uid
            // A null userId yields false, so a missing uid in the cache never counts as a match
            // for a notice without a user.
            return if (userId == null) false else userId == uid
        }

    /**
     * 昵称颜色
     */
    val nameColor: Int
        get() = if (nobilityLevel > 0) {
            // Nobility outranks guard type; for example, nobilityLevel 2 with guardType 1 takes
            // the resolver's color, not the dark guard color.
            GuardTypeResolver.nameColor(nobilityLevel)
        } else if (guardType > 0) {
            Color.parseColor("#2d3c4e")
        } else {
            Color.parseColor("#ffffff")
        }

    /**
     * Sets both fields together and leaves every other field unchanged.
     */
    fun setIconBackground(iconId: Int, backgroundId: Int) {
        this.iconId = iconId
        this.backgroundId = backgroundId
    }

    /**
     * 获取竞技vip标志
     */
    fun getSportVipIcon(context: Context): Drawable? {
        // The icon needs a VIP or nobility rank and sportVipType exactly 1; vipType 0,
        // nobilityLevel 0 and sportVipType 1 returns null.
        if (vipType > 0 || nobilityLevel > 0) {
            if (sportVipType == 1) {
                return ContextCompat.getDrawable(context, R.drawable.icon_sport_vip_true)
            }
        }
        return null
    }

}
