/*
 * Names 25 integer codes for face shape types; each name ends in its own value, and together they
 * cover 0 to 24 with no gaps.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface FaceShapeType {
    /**
     * Declared from 8 upward first, then 0 to 7 at the end; the order of declaration has no effect
     * on the values.
     */
    int FACE_SHAPE_TYPE_8 = 8;
    int FACE_SHAPE_TYPE_9 = 9;
    int FACE_SHAPE_TYPE_10 = 10;
    int FACE_SHAPE_TYPE_11 = 11;
    int FACE_SHAPE_TYPE_12 = 12;
    int FACE_SHAPE_TYPE_13 = 13;
    int FACE_SHAPE_TYPE_14 = 14;
    int FACE_SHAPE_TYPE_15 = 15;
    int FACE_SHAPE_TYPE_16 = 16;
    int FACE_SHAPE_TYPE_17 = 17;
    int FACE_SHAPE_TYPE_18 = 18;
    int FACE_SHAPE_TYPE_19 = 19;
    int FACE_SHAPE_TYPE_20 = 20;
    int FACE_SHAPE_TYPE_21 = 21;
    int FACE_SHAPE_TYPE_22 = 22;
    int FACE_SHAPE_TYPE_23 = 23;
    int FACE_SHAPE_TYPE_24 = 24;
    int FACE_SHAPE_TYPE_0 = 0;
    int FACE_SHAPE_TYPE_1 = 1;
    int FACE_SHAPE_TYPE_2 = 2;
    int FACE_SHAPE_TYPE_3 = 3;
    int FACE_SHAPE_TYPE_4 = 4;
    int FACE_SHAPE_TYPE_5 = 5;
    int FACE_SHAPE_TYPE_6 = 6;
    int FACE_SHAPE_TYPE_7 = 7;

}
