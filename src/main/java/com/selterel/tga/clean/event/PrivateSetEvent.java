/*
 * Serializable event with public, mutable fields: a type whose values are given by the SET_
 * constants, a string, and a set flag.
 */
package com.selterel.tga.clean.event;

import java.io.Serializable;

public class PrivateSetEvent implements Serializable {

    public static final int SET_NONE = -1;
    public static final int SET_SECRET = 1;
    public static final int SET_PAY = 2;

    public String temp;
    public boolean isSet;
    public int type;

    public PrivateSetEvent(int type, String temp, boolean isSet) {
        this.temp = temp;
        this.isSet = isSet;
        this.type = type;
    }

}
