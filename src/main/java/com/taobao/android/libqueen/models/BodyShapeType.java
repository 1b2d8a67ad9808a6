/*
 * Names the integer codes for body shape types, 0 to 4; the annotation exists only in source.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BodyShapeType {

    int QUEEN_BODY_SHAPE_TYPE_LENGTHEN = 0;
    int QUEEN_BODY_SHAPE_TYPE_HIPS = 1;
    int QUEEN_BODY_SHAPE_TYPE_FOREHEAD = 2;
    int QUEEN_BODY_SHAPE_TYPE_ASS = 3;
    int QUEEN_BODY_SHAPE_TYPE_WAIST = 4;
}
