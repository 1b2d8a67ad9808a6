package com.selterel.tga.clean.util;

import com.selterel.tga.utils.ToastUtil;

/**
 * Short toasts on the application's context (ToastUtil's).
 */
public class ToastUtils {

    public static void show(int resId) {
        ToastUtil.showToast(resId);
    }

    public static void show(String text) {
        ToastUtil.showToast(text);
    }
}
