/*
 * Serializable summary whose three numeric fields are nullable yet default to zero.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class MyPkSummaryEntity(var totalIncome: Double? = 0.0,
                             var totalNumber: Long? = 0,
                             var winPercent: Double? = 0.0) : Serializable
