package com.selterel.utils.android;

/** Null and empty checks (see {@link ViewUtils}). */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean hasNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean isAnyNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }

    public static boolean isEmpty(Object... objects) {
        return ViewUtils.isEmpty(objects);
    }

    public static boolean isAnyEmpty(Object... objects) {
        return ViewUtils.isEmpty(objects);
    }
}
