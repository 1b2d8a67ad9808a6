/*
 * Names two integer codes for background process types; the annotation itself checks nothing,
 * since SOURCE retention drops it after compiling.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BackgroundProcessType {

    int QUEEN_BACKGROUND_PROCESS_LOAD = 0;
    int QUEEN_BACKGROUND_PROCESS_FILL_DATA = 1;

}
