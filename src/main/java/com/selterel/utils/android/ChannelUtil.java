package com.selterel.utils.android;

import android.content.Context;

/** The install channel (see {@link BuildInfoProvider}). */
public final class ChannelUtil {

    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        return BuildInfoProvider.getChannel(context);
    }
}
