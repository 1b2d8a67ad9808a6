/*
 * Names the integer codes for beauty parameters, numbered 1 to 16 with no entry for 0; the
 * annotation is kept only in source and checks nothing.
 */
package com.taobao.android.libqueen.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface BeautyParams {

     /**
      * No constant here is 0, so a zero value from default initialisation matches none of these
      * names.
      */
     int QUEEN_BEAUTY_PARAMS_SKIN_GRIND = 1;
     int QUEEN_BEAUTY_PARAMS_SKIN_WHITEN = 2;
     int QUEEN_BEAUTY_PARAMS_RUDDY_BOOST = 3;
     int QUEEN_BEAUTY_PARAMS_DERED_EYE = 4;
     int QUEEN_BEAUTY_PARAMS_EYE_ENLARGEMENT = 5;
     int QUEEN_BEAUTY_PARAMS_FACE_LIFT = 6;
     int QUEEN_BEAUTY_PARAMS_CHEEK_NARROW = 7;
     int QUEEN_BEAUTY_PARAMS_CHEEKBONE = 8;
     int QUEEN_BEAUTY_PARAMS_LINT_NARROW = 9;
     int QUEEN_BEAUTY_PARAMS_CHIN_LENGTH = 10;
     int QUEEN_BEAUTY_PARAMS_EYE_CHANGE = 11;
     int QUEEN_BEAUTY_PARAMS_MOUTH_CHANGE = 12;
     int QUEEN_BEAUTY_PARAMS_NOSE_LENGTH = 13;
     int QUEEN_BEAUTY_PARAMS_FOREHEAD = 14;
     int QUEEN_BEAUTY_PARAMS_FACE_MINIFY = 15;
     int QUEEN_BEAUTY_PARAMS_EYE_ROUND = 16;
}
