package com.mivaro.mobile.epa.kits.util;

import android.content.Context;

/**
 * Reads the kits' resources.
 */
public class ResourceUtils {

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
