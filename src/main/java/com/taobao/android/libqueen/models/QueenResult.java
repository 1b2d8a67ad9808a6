/*
 * Names the integer result codes, with 0 for success and negative values for failures.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface QueenResult {

    int QUEEN_RESULT_SUCCESS = 0;
    /**
     * Every failure code is negative, so a result below 0 separates failure from success among
     * these values.
     */
    int QUEEN_RESULT_FAIL = -1;
    int QUEEN_FAIL_VERIFICATION = -2;
    int QUEEN_FAIL_INTRANET = -3;
    int QUEEN_FAIL_NO_AUTHORIZED = -4;
    int QUEEN_FAIL_NOT_FOUND = -5;
    int QUEEN_FAIL_NO_FEATURE = -6;
    int QUEEN_FAIL_BAD_DATA = -7;
    int QUEEN_FAIL_INTERNAL_ERROR = -8;
    int QUEEN_FAIL_PARAM_INVALID = -9;
    int QUEEN_FAIL_NOT_SUPPORT = -10;

}
