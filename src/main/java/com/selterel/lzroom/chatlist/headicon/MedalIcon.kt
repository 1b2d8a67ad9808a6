/*
 * A HeadIcon that pairs medal items with their drawable spans.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context
import com.selterel.livecore.utils.ViewDrawableSpan
import com.selterel.lzroom.chatlist.model.MedalItem

class MedalIcon(context: Context) : HeadIcon(context) {

    /**
     * Keeps insertion order; keys match by MedalItem's equals and hashCode.
     */
    private var medalIcons = LinkedHashMap<MedalItem, ViewDrawableSpan>()
}
