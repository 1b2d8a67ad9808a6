/*
 * Names the integer codes for makeup types, 0 to 10; the annotation is kept only in source.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface MakeupType {

     /**
      * 0 is named OTHER, so an unset int maps to this type.
      */
     int QUEEN_MAKEUP_TYPE_OTHER = 0;
     int QUEEN_MAKEUP_TYPE_PACK = 1;
     int QUEEN_MAKEUP_TYPE_EYEBEAD = 2;
     int QUEEN_MAKEUP_TYPE_EYEBROW = 3;
     int QUEEN_MAKEUP_TYPE_SHADOW = 4;
     int QUEEN_MAKEUP_TYPE_EYELINER = 5;
     int QUEEN_MAKEUP_TYPE_EYELASH = 6;
     int QUEEN_MAKEUP_TYPE_EYELIP = 7;
     int QUEEN_MAKEUP_TYPE_EYEFOUNDATION = 8;
     int QUEEN_MAKEUP_TYPE_FACEFOUNDATION = 9;
     int QUEEN_MAKEUP_TYPE_BLUSH = 10;

}
