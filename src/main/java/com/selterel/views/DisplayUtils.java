package com.selterel.views;

import android.content.Context;

import com.selterel.coreviews.DensityUtil;

/** dp to px, as {@link DensityUtil} converts. */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
