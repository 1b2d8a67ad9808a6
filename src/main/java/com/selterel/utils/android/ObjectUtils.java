package com.selterel.utils.android;

/** Null and empty checks (see {@link ViewUtils}). */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean anyNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean isAnyNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean hasNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean isEmpty(Object... objects) {
        return ViewUtils.isEmpty(objects);
    }
}
