/*
 * A HeadIcon whose companion holds the guard drawable ids shared by all instances.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context
import com.selterel.lzroom.R

class GuardIcon(context: Context) : HeadIcon(context) {

    companion object GuardCompanion {
        /**
         * Two pairs; in each pair the second id is the year variant.
         */
        private val guardIconResources = arrayOf(arrayOf(R.drawable.img_gold_100, R.drawable.img_gold_year_100), arrayOf(R.drawable.img_silvery_100, R.drawable.img_silvery_year_100))
    }


}
