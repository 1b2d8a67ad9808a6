package com.selterel.tga.clean.hometab.common;

/**
 * The text colour of a pretty (vanity) number by its type: type 1 is a "good" number, the others
 * "cool" numbers (the two icons the user centre shows).
 */
public final class PrettyNumberHelper {

    private PrettyNumberHelper() {
    }

    public static String getColor(int type) {
        return type == 1 ? "#ff9c00" : "#ff5267";
    }
}
