/*
 * Names the integer codes for algorithm types; SOURCE retention drops the annotation at compile
 * time, and 12 and 16 are not assigned here.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface AlgType {

    /**
     * These are compile-time constants, so their values are copied into calling code; changing one
     * needs its users recompiled.
     */
    int QUEEN_ALG_TYPE_ROTATION = 0;
    int QUEEN_ALG_TYPE_FACE = 1;
    int QUEEN_ALG_TYPE_EYEBALL = 2;
    int QUEEN_ALG_TYPE_EYEBROW = 3;
    int QUEEN_ALG_TYPE_LIP = 4;
    int QUEEN_ALG_TYPE_GESTURE = 5;
    int QUEEN_ALG_TYPE_CAT_IRIS = 6;
    int QUEEN_ALG_TYPE_IRIS = 7;
    int QUEEN_ALG_TYPE_FACE_CORE = 8;
    int QUEEN_ALG_TYPE_FACE_LIGHT = 9;
    int QUEEN_ALG_TYPE_FACE_MESH = 10;
    int QUEEN_ALG_TYPE_BODY_RECTANGLE = 11;
    int QUEEN_ALG_TYPE_BODY_KEYPOINT = 13;
    int QUEEN_ALG_TYPE_HEAD_KEYPOINT = 14;
    int QUEEN_ALG_TYPE_EXP_PREDICTION = 15;
    int QUEEN_ALG_TYPE_HAIR_PARSE = 17;

}
