/*
 * Names the integer codes for blend types, covering every value from 0 to 31 with no gaps, so the
 * next free value is 32. SOURCE retention means the annotation is gone after compiling and nothing
 * limits a value to this set.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BlendType {

    int QUEEN_BLEND_TYPE_BACKGROUND = 0;
    int QUEEN_BLEND_TYPE_FOREGROUND = 1;
    int QUEEN_BLEND_TYPE_BEAUTY = 2;
    int QUEEN_BLEND_TYPE_FACE = 3;
    int QUEEN_BLEND_TYPE_EYEBROW = 4;
    int QUEEN_BLEND_TYPE_LIP = 5;
    int QUEEN_BLEND_TYPE_CAT_IRIS = 6;
    int QUEEN_BLEND_TYPE_IRIS = 7;
    int QUEEN_BLEND_TYPE_FACE_LIGHT = 8;
    int QUEEN_BLEND_TYPE_FACE_MESH = 9;
    int QUEEN_BLEND_TYPE_FACE_BELT = 10;
    int QUEEN_BLEND_TYPE_BODYCON = 11;
    int QUEEN_BLEND_TYPE_REMOVE_BACKGROUND = 12;
    int QUEEN_BLEND_TYPE_REPLACE_BACKGROUND = 13;
    int QUEEN_BLEND_TYPE_TRIGGER_ACTION = 14;
    int QUEEN_BLEND_TYPE_EXP_PREDICTION = 15;
    int QUEEN_BLEND_TYPE_BASE = 16;
    int QUEEN_BLEND_TYPE_FACE_EXCHANGE = 17;
    int QUEEN_BLEND_TYPE_3D_BEAUTY_SPEC = 18;
    int QUEEN_BLEND_TYPE_3D_BEAUTY_LUT = 19;
    /**
     * Several constants here and below are named only by their number; their codes still fill the
     * 0 to 31 range.
     */
    int QUEEN_BLEND_TYPE_20 = 20;
    int QUEEN_BLEND_TYPE_HEMAU = 21;
    int QUEEN_BLEND_TYPE_HEMAU_MAKEUP = 22;
    int QUEEN_BLEND_TYPE_HEMAU_SKIN_WHITEN = 23;

    /**
     * 24 to 27 share the ANIMOJI prefix and follow straight on from 23.
     */
    int QUEEN_BLEND_TYPE_ANIMOJI_BACKGROUND = 24;
    int QUEEN_BLEND_TYPE_ANIMOJI_FACE = 25;
    int QUEEN_BLEND_TYPE_ANIMOJI_PENDANT = 26;
    int QUEEN_BLEND_TYPE_ANIMOJI_INSERT = 27;
    int QUEEN_BLEND_TYPE_28 = 28;
    int QUEEN_BLEND_TYPE_29 = 29;
    int QUEEN_BLEND_TYPE_30 = 30;
    int QUEEN_BLEND_TYPE_31 = 31;

}
