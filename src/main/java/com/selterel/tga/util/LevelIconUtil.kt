/*
 * Maps a numeric level to one of sixty drawable resource ids so a level badge can be shown. The
 * mapping is a fixed list read at index level minus one. Any level outside the list falls back to
 * the first icon, so callers never get an index error.
 */
package com.selterel.tga.util

import com.lz.module_base.R

object LevelIconUtil {

    /**
     * The entry at index n is the icon for level n + 1. The list's size (60) sets the highest
     * level that gets its own icon, so appending an entry extends the range without changing
     * getLevelIcon.
     */
    private val LEVEL_ICONS = listOf(
        R.drawable.module_live_level_1,
        R.drawable.module_live_level_2,
        R.drawable.module_live_level_3,
        R.drawable.module_live_level_4,
        R.drawable.module_live_level_5,
        R.drawable.module_live_level_6,
        R.drawable.module_live_level_7,
        R.drawable.module_live_level_8,
        R.drawable.module_live_level_9,
        R.drawable.module_live_level_10,
        R.drawable.module_live_level_11,
        R.drawable.module_live_level_12,
        R.drawable.module_live_level_13,
        R.drawable.module_live_level_14,
        R.drawable.module_live_level_15,
        R.drawable.module_live_level_16,
        R.drawable.module_live_level_17,
        R.drawable.module_live_level_18,
        R.drawable.module_live_level_19,
        R.drawable.module_live_level_20,
        R.drawable.module_live_level_21,
        R.drawable.module_live_level_22,
        R.drawable.module_live_level_23,
        R.drawable.module_live_level_24,
        R.drawable.module_live_level_25,
        R.drawable.module_live_level_26,
        R.drawable.module_live_level_27,
        R.drawable.module_live_level_28,
        R.drawable.module_live_level_29,
        R.drawable.module_live_level_30,
        R.drawable.module_live_level_31,
        R.drawable.module_live_level_32,
        R.drawable.module_live_level_33,
        R.drawable.module_live_level_34,
        R.drawable.module_live_level_35,
        R.drawable.module_live_level_36,
        R.drawable.module_live_level_37,
        R.drawable.module_live_level_38,
        R.drawable.module_live_level_39,
        R.drawable.module_live_level_40,
        R.drawable.module_live_level_41,
        R.drawable.module_live_level_42,
        R.drawable.module_live_level_43,
        R.drawable.module_live_level_44,
        R.drawable.module_live_level_45,
        R.drawable.module_live_level_46,
        R.drawable.module_live_level_47,
        R.drawable.module_live_level_48,
        R.drawable.module_live_level_49,
        R.drawable.module_live_level_50,
        R.drawable.module_live_level_51,
        R.drawable.module_live_level_52,
        R.drawable.module_live_level_53,
        R.drawable.module_live_level_54,
        R.drawable.module_live_level_55,
        R.drawable.module_live_level_56,
        R.drawable.module_live_level_57,
        R.drawable.module_live_level_58,
        R.drawable.module_live_level_59,
        R.drawable.module_live_level_60,
    )

    fun getLevelIcon(level: Int): Int {
        // Valid levels are 1 through LEVEL_ICONS.size. Zero, negatives and anything above the size
        // all get the level-1 icon; for example, level 61 returns LEVEL_ICONS[0] just as level 1
        // does.
        if (level > LEVEL_ICONS.size || level < 1)
            return LEVEL_ICONS[0]
        // Converts the 1-based level to a 0-based index, so level 60 reads LEVEL_ICONS[59], the
        // last entry.
        return LEVEL_ICONS[level - 1]
    }
}
