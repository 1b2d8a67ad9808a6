/*
 * Names the integer codes for beauty filter types, 0 to 8 plus 21 and 22; the annotation is kept
 * only in source.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BeautyFilterType {
    /**
     * 0 is named OFF, so a zero value from default initialisation selects this type.
     */
    int QUEEN_BEAUTY_FILTER_TYPE_OFF = 0;
    int QUEEN_BEAUTY_FILTER_TYPE_ENHANCE = 1;
    int QUEEN_BEAUTY_FILTER_TYPE_GAUSS = 2;
    int QUEEN_BEAUTY_FILTER_TYPE_FILE_ENHANCE = 3;
    int QUEEN_BEAUTY_FILTER_TYPE_FILE_GAUSS = 4;
    int QUEEN_BEAUTY_FILTER_TYPE_TOW_BEAUTY = 5;
    int QUEEN_BEAUTY_FILTER_TYPE_ENHANCE_AND_GAUSS = 6;
    int QUEEN_BEAUTY_FILTER_TYPE_GAUSS_AND_ENHANCE = 7;
    int QUEEN_BEAUTY_FILTER_TYPE_CROSS_ENHANCE = 8;
    /**
     * Same values as the LIGHT_WAVE and VMASKER modes in BeautyFilterMode.
     */
    int QUEEN_BEAUTY_FILTER_TYPE_11_LIGHT_WAVE = 21;
    int QUEEN_BEAUTY_FILTER_TYPE_12_VMASKER = 22;
}
