/*
 * Open base of the icon classes, which pass their Context up to it.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context

open class HeadIcon(private val context: Context)
