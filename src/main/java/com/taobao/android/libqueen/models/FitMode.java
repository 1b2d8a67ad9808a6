/*
 * Names the integer codes for fit modes, 0 to 5; the annotation is kept only in source.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface FitMode {

    int QUEEN_FIT_MODE_INSIDE = 0;
    int QUEEN_FIT_MODE_CENTER_CROP = 1;
    int QUEEN_FIT_MODE_FIT_WIDTH_TOP = 2;
    int QUEEN_FIT_MODE_FIT_WIDTH_BOTTOM = 3;
    int QUEEN_FIT_MODE_FILL = 4;
    int QUEEN_FIT_MODE_FULL_CROP = 5;

}
