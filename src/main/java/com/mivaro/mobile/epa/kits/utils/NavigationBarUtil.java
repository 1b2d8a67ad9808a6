package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The system navigation bar: whether the device shows one and its height; a phone number as the bar titles show it.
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

    /** An 11-digit number in groups of 3, 4 and 4 ("138 0013 8000"); anything else as it is. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
