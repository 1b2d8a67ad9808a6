package com.lz.lib.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the app parses server JSON and socket messages with.
 */
object JsonHttpClient {
    private val instance: Gson by lazy { GsonBuilder().serializeNulls().create() }

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance
}
