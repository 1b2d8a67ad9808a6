package com.lz.lib.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the app parses server JSON and socket messages with.
 */
object JsonHttpClient {
    private val gson: Gson by lazy { GsonBuilder().serializeNulls().create() }

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson
}
