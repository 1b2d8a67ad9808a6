package com.selterel.utils.android;

import android.content.Context;

import java.util.Map;

/** The install channel and version of the app (see {@link BuildInfoProvider}). */
public final class AppMetaUtils {

    private AppMetaUtils() {
    }

    public static String getChannel(Context context) {
        return BuildInfoProvider.getChannel(context);
    }

    public static Map<String, Object> getMetaData(Context context) {
        return BuildInfoProvider.getBuildInfo(context);
    }
}
