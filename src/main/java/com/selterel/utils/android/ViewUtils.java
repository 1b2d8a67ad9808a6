package com.selterel.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Guards used before touching views and their data: the checks answer true when something the
 * caller needs is missing (null), or, for the "empty" forms, holds nothing.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** True when any of the objects is null. */
    public static boolean isNull(Object... objects) {
        if (objects == null) {
            return true;
        }
        for (Object o : objects) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNull(Object... objects) {
        return isNull(objects);
    }

    public static boolean isAnyNull(Object... objects) {
        return isNull(objects);
    }

    public static boolean isSameObject(Object... objects) {
        return isNull(objects);
    }

    public static boolean isSameStream(Object... objects) {
        return isNull(objects);
    }

    public static boolean interceptHeadClick(Object... objects) {
        return isNull(objects);
    }

    /** True when any object is null or empty (text, collection, map or array without items). */
    public static boolean isEmpty(Object... objects) {
        if (objects == null) {
            return true;
        }
        for (Object o : objects) {
            if (isEmptyValue(o)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNullOrEmpty(Object... objects) {
        return isEmpty(objects);
    }

    /** True when any object is null or is {@code Boolean.TRUE} (a failed condition passed in). */
    public static boolean isInvalid(Object... objects) {
        if (objects == null) {
            return true;
        }
        for (Object o : objects) {
            if (o == null || Boolean.TRUE.equals(o)) {
                return true;
            }
        }
        return false;
    }

    static boolean isEmptyValue(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }

    /**
     * True while a refresh runs, or when the refresh layout or list is missing. The refresh
     * layout is asked through its {@code isRefreshing()} method.
     */
    public static boolean isRefreshing(Object refreshLayout, Object list) {
        if (refreshLayout == null || list == null) {
            return true;
        }
        try {
            Method m = refreshLayout.getClass().getMethod("isRefreshing");
            return Boolean.TRUE.equals(m.invoke(refreshLayout));
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the view is missing or its activity is finishing or destroyed. */
    public static boolean isDestroyed(View view) {
        if (view == null) {
            return true;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** Draws the view as it is laid out now; null when it has no size yet. */
    public static Bitmap toBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
