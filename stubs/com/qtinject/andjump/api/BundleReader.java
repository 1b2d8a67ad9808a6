/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads one argument of a screen from an Intent's extras or a Bundle, converted to the type the
 * binder names ("int", "java.lang.String", a class name...). A missing key gives null, so the
 * binder leaves that field alone.
 */
public final class BundleReader {

    private BundleReader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(String type, Object source, String key) {
        Bundle bundle = source instanceof Intent ? ((Intent) source).getExtras()
                : source instanceof Bundle ? (Bundle) source : null;
        if (bundle == null || key == null || !bundle.containsKey(key)) {
            return null;
        }
        return (T) convert(type, bundle.get(key));
    }

    public static <T> T readValue(String type, Object source, String key) {
        return read(type, source, key);
    }

    public static <T> T readExtra(String type, Object source, String key) {
        return read(type, source, key);
    }

    public static <T> T getExtra(String type, Object source, String key) {
        return read(type, source, key);
    }

    public static <T> T get(String type, Object source, String key) {
        return read(type, source, key);
    }

    public static <T> T readFromIntent(String type, Object source, String key) {
        return read(type, source, key);
    }

    public static <T> T readFromBundle(String type, Object source, String key) {
        return read(type, source, key);
    }

    /**
     * Numbers and booleans stored as text or as another number type are converted to the named
     * type; text that is no number throws NumberFormatException. Other values pass unchanged.
     */
    static Object convert(String type, Object value) {
        if (value == null || type == null) {
            return value;
        }
        switch (type) {
            case "int":
            case "java.lang.Integer":
                return value instanceof Number ? (Object) ((Number) value).intValue() : Integer.valueOf(String.valueOf(value).trim());
            case "long":
            case "java.lang.Long":
                return value instanceof Number ? (Object) ((Number) value).longValue() : Long.valueOf(String.valueOf(value).trim());
            case "float":
            case "java.lang.Float":
                return value instanceof Number ? (Object) ((Number) value).floatValue() : Float.valueOf(String.valueOf(value).trim());
            case "double":
            case "java.lang.Double":
                return value instanceof Number ? (Object) ((Number) value).doubleValue() : Double.valueOf(String.valueOf(value).trim());
            case "boolean":
            case "java.lang.Boolean":
                return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value).trim());
            case "java.lang.String":
                return value instanceof String ? value : String.valueOf(value);
            default:
                return value;
        }
    }
}
