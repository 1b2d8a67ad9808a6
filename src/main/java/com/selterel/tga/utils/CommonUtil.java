package com.selterel.tga.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/** Network, layout and activity helpers of the older screens. */
public class CommonUtil {

    private CommonUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The size of one cell when the screen width is shared by columns cells with spacingDp between
     * and around them: "WIDTH" the cell width, "HEIGHT" width times ratio (px).
     */
    public static Map<String, Integer> getColumnSize(int columns, int spacingDp, double ratio) {
        Map<String, Integer> size = new HashMap<>();
        Context context = Utils.appContext();
        if (context == null || columns <= 0) {
            size.put("WIDTH", 0);
            size.put("HEIGHT", 0);
            return size;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int spacing = (int) (spacingDp * dm.density + 0.5f);
        int width = (dm.widthPixels - spacing * (columns + 1)) / columns;
        size.put("WIDTH", width);
        size.put("HEIGHT", (int) (width * ratio));
        return size;
    }

    /** The class name of the activity in front ("" when none is known). */
    public static String getCurrentActivity() {
        Context context = Utils.appContext();
        return context == null ? "" : Utils.getTopActivityClassName(context);
    }
}
