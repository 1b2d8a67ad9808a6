/*
 * Holds a list of PK score entries with their total count.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class PkResultBean(
        var items: List<PkScoreBean>? = null,
        var totalItems: Int? = 0
): Serializable
