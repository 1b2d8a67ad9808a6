/*
 * Request for the server time whose precision acc defaults to MILLISECOND (2); setting SECOND (1)
 * selects the other precision.
 */
package com.selterel.livecore.domain.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

data class GetServerTimeReq(var acc: Int = MILLISECOND): GiftListRequest(), Serializable {
    companion object {
        /**
         * 毫秒
         */
        const val MILLISECOND = 2
        /**
         * 秒
         */
        const val SECOND = 1
    }
}
