package com.mivaro.mobile.epa.kits.utils;

public class HitUtils {

    /** Whether the point (x, y) lies within the circle of the radius around (cx, cy). */
    public static boolean isInside(float cx, float cy, float radius, float x, float y) {
        return MathUtils.distance(cx, cy, x, y) < radius;
    }
}
