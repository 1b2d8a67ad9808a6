/*
 * Holds one gift tab's name, its gifts, and its start, end, tab and page numbers.
 */
package com.selterel.livecore.gift.model

import java.io.Serializable

data class TabGifts(var name: String? = null,
                    var gifts : List<Gifts>?=null,
                    var startIndex:Int = 0,
                    var endIndex: Int = 0,
                    var tabIndex: Int = 0,
                    var pageNum: Int = 0) : Serializable {
    /**
     * Tab kind is decided only by matching the name against fixed strings, so renaming a tab
     * changes both checks.
     */
    fun  isStock(): Boolean {
        return "库存" == this.name
    }

    fun  isBirthday(): Boolean {
        return "生日" == this.name
    }
}
