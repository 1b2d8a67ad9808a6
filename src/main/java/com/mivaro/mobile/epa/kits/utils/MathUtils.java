package com.mivaro.mobile.epa.kits.utils;

public class MathUtils {

    public static double distance(double x1, double y1, double x2, double y2) {
        return distance(x2 - x1, y2 - y1);
    }

    /** The length of the vector (dx, dy). */
    public static double distance(double dx, double dy) {
        return Math.sqrt(dx * dx + dy * dy);
    }
}
