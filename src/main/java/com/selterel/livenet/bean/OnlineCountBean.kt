/*
 * Holds an online count returned as a single integer result.
 */
package com.selterel.livenet.bean

data class OnlineCountBean(
        var result: Int = 0
)
