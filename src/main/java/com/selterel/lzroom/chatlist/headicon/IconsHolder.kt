/*
 * Holds at most one HeadIcon per concrete subclass, since the map is keyed by the icon's class.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context

class IconsHolder(private val context: Context){
    private var iconMap = HashMap<Class<out HeadIcon>, HeadIcon>()
}
