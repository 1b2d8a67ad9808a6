/*
 * Wraps a mutable list of contributor entries, null until assigned.
 */
package com.selterel.livenet.bean

data class PkRankListBean(
        var rankList: MutableList<UserContriEntity>? = null
)
