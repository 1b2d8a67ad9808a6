package com.selterel.livenet.bean

import java.io.Serializable

    /**
     * 描述： 贵族列表数据
     */
data class NobleListBean(
        var code: Int = -1,
        var data: List<NobilityEntity>? = null,
        var message: String? = null,
        var totalCount: Int = 0
) : Serializable
