/*
 * Contract for adding, removing and clearing Callback2 listeners, whose onResult carries no data.
 */
package com.selterel.tga.service

/**
 * 用于跨模块通信使用
 */
interface CallbackRegistry {

    fun register(callback: Callback2?)

    fun clear()

    fun unregister(callback: Callback2?)

    interface Callback2 {
        fun onResult()
    }
}
