/*
 * Names the integer codes for flip modes; SOURCE retention drops the annotation after compiling.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Flip {

    int QUEEN_FLIP_NONE = 0;
    int QUEEN_FLIP_HORIZONTAL = 1;
    int QUEEN_FLIP_VERTICAL = 2;
    /**
     * 3 equals HORIZONTAL | VERTICAL (1 | 2).
     */
    int QUEEN_FLIP_HORIZONTAL_AND_VERTICAL = 3;

}
