/*
 * Serializable data holders for the result of a send: counts and balances at the top level, plus
 * nested lucky-draw, medal, profile and box records. Every constructor parameter has a default, so
 * each class can be built with no arguments and filled in field by field. The only logic is
 * ProfilesEntity.realCombo, which picks one combo count from two fields.
 */
package com.selterel.livenet.bean

import com.selterel.livenet.bean.user.StealthyEntity
import com.selterel.tga.data.entity.SportVipInfo

import java.io.Serializable

data class SendResult(
        var result: Int = 0,
        var inventory: Int = 0, //你所拥有的总数
        var balance: Double = 0.toDouble(), // 龙筹
        var nobleBalance: Double = 0.toDouble(), // 点券
        var costType: Int = 0, //  costType=0  使用点券， costType=1  使用龙筹
        val medal: MedalEntity? = null,
        val luckyGifts: List<LuckyItem>? = null, // 幸运抽奖结果
        var profiles: ProfilesEntity? = null,
        var message: String? = null
    ) : Serializable{
    /**
     * Declared in the class body rather than the constructor, so the data-class equals, hashCode,
     * toString and copy leave it out.
     */
    var taskMedal: List<TaskMedal>? = null

    class LuckyItem(
        val count : Int? = 0,
        val times : Int? = 0
    ) : Serializable

    class TaskMedal(
        var expriationDate: Long = 0L,
        var isShow: Int = 0,
        var medalId: Int = 0,
        var wearedTime: Int = 0
    ) : Serializable

    class ProfilesEntity(
            var content: String? = null,
            var itemName: String? = null,
            val number: Int = 0,
            val sendTime: String? = null,
            val vipType: Int = 0,           // 对应用户VIP类型
            val guardType: Int = 0,        // 对应用户守护类型
            val isYearGuard: Boolean = false,  // 一年守护(true)还是一个月(false)
            val stealthy : StealthyEntity? = null, //隐身卡
            val prettyNumber: PrettyNumber? = null,// 美丽数字
            val itemBox: List<BoxItem>? = null,
            val sale: String? = null,
            val combo: Int = 0, // 连击数
            val combocombo: Int = 0, // 万象提供连击数，一般情况下 combo>0,则 combocombo=0, combo=0< combocombo或combo=0,combocombo=0
            val comboId : Int = 0, //连击id
            val point: Long = 0L, // 打赏经验
            val newExp: LongArray? = null, // 打赏经验，0：新的背包，1：新的守护（守护经验）
            val newGrade: Int = 0, // 当前新的背包等级
            val nobleLevel: Int = 0, //点券贵族信息
            val sportRoomId: String? = null, // 该字段为非空，则显示可以点击跳转
            var namedUser : String? = null, // 要代打赏的主播rid
            var sportVipInfo: SportVipInfo? = null // 天梯礼物替他人打赏专用
    ) : Serializable {

        /**
         * Prefers combo, and uses combocombo only when combo is zero or negative. For example,
         * combo=3 with combocombo=5 gives 3, and combo=0 with combocombo=5 gives 5. When both are
         * non-positive the result is 0, so it is never negative.
         */
        val realCombo: Int
            get() = if (combo > 0) {
                combo
            } else if (combocombo > 0) {
                combocombo
            } else {
                0
            }


        /**
         * A nested class, not an inner one, so it holds no reference to its ProfilesEntity.
         */
        class BoxItem(
                val count: Int = 0,
                val name: String? = null,
                val title: String? = null,
                val giftUrl: String? = null
        ) : Serializable
    }
}
