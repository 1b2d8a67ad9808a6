/*
 * Names the integer codes for rotation types, where each code counts quarter turns.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface RotationType {

    /**
     * Degrees equal the code times 90; for example, code 3 gives 270.
     */
    int QUEEN_ROTATION_TYPE_0 = 0;

    int QUEEN_ROTATION_TYPE_90 = 1;

    int QUEEN_ROTATION_TYPE_180 = 2;

    int QUEEN_ROTATION_TYPE_270 = 3;

}
