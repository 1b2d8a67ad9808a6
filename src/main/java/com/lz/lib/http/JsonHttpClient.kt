package com.lz.lib.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the app parses server JSON and socket messages with, and turns request objects into
 * form and query maps with (null fields left out: Retrofit refuses a null in a field or query map).
 */
object JsonHttpClient {
    private val instance: Gson by lazy { GsonBuilder().create() }

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance
}
