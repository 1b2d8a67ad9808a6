/*
 * Describes an account ID number with its type and expiry, and reports whether it is usable.
 */
package com.selterel.livenet.bean

import android.text.TextUtils
import java.io.Serializable

class PrettyNumber : Serializable {

    companion object {
        // id类型，1.普通ID，2.特殊ID，3.用户积分兑换的永久ID
        const val TYPE_COMMON = 1 //普通ID
        const val TYPE_SPECIAL = 2 //特殊ID
        const val TYPE_SPECIAL_FOREVER = 3 //用户积分兑换的永久ID

        /**
         * Repeats the three TYPE_ constants by value; a new type must be added here too or isValid
         * rejects it.
         */
        private val TYPES: HashSet<Int> = HashSet<Int>().apply {
            add(1)
            add(2)
            add(3)
        }
    }

    var number: String? = null
    var type: Int = 0

    // 到期时间
    var expireTime: Long = 0

    /**
     * Example: number "123" with type 2 is valid; the default type 0, or a null or empty number,
     * makes it invalid.
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(number) && TYPES.contains(type)
}
