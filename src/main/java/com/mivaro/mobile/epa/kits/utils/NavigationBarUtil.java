package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system navigation bar: whether the device shows one and its height.
 */
public class NavigationBarUtil {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
