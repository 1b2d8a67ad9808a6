/*
 * Serializable data class pairing a count with an optional name, both mutable.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class Stock(var count:Int = 0 , var name :String? = null) : Serializable
