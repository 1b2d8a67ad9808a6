/*
 * Names the integer codes for beauty filter modes, grouped as 0 to 2, 11 to 14 and 21 to 22; the
 * annotation is dropped after compiling.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BeautyFilterMode {
    int QUEEN_BEAUTY_FILTER_MODE_BEAUTY = 0;
    int QUEEN_BEAUTY_FILTER_MODE_FACE = 1;
    int QUEEN_BEAUTY_FILTER_MODE_BEAUTY_AND_FACE = 2;
    int QUEEN_BEAUTY_FILTER_MODE_REMOVE_BACKGROUND = 11;
    int QUEEN_BEAUTY_FILTER_MODE_PORTRAIT = 12;
    int QUEEN_BEAUTY_FILTER_MODE_REPLACE_BACKGROUND = 13;
    int QUEEN_BEAUTY_FILTER_MODE_INTELLIGENT_BEAUTIFY = 14;

    /**
     * 21 and 22 are the same values as the LIGHT_WAVE and VMASKER constants in BeautyFilterType.
     */
    int QUEEN_BEAUTY_FILTER_MODE_LIGHT_WAVE = 21;
    int QUEEN_BEAUTY_FILTER_MODE_VMASKER = 22;
}
