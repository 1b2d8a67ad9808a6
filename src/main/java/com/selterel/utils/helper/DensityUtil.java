package com.selterel.utils.helper;

import com.selterel.utils.android.ScreenUtil;

import javax.inject.Inject;

/** dp to px for injected users (see {@link ScreenUtil}). */
public class DensityUtil {

    @Inject
    public DensityUtil() {
    }

    public int dp2px(float dp) {
        return ScreenUtil.getInstance().dp2px(dp);
    }
}
