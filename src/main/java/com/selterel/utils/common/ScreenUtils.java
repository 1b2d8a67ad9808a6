package com.selterel.utils.common;

import com.selterel.utils.android.ScreenUtil;

/** The screen's size and dp conversion (see {@link ScreenUtil}). */
public class ScreenUtils extends ScreenUtil {

    private static ScreenUtils instance;

    public static synchronized ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }
}
