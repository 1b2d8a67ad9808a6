package com.selterel.share;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share targets by code: 0 WeChat, 1 WeChat moments, 2 QQ, 3 QQ zone, 4 Weibo. WeChat and
 * moments need the WeChat app, QQ and zone the QQ app, Weibo the Weibo app.
 */
public class ShareHelper2 {

    private static final String[] PLATFORM_NAMES = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
    private static final String[] APP_PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq",
            "com.tencent.mobileqq", "com.sina.weibo"};

    /**
     * The share SDK's platform name for the code; null for an unknown code.
     */
    public static String getPlatformName(int code) {
        return code >= 0 && code < PLATFORM_NAMES.length ? PLATFORM_NAMES[code] : null;
    }

    /**
     * Whether the app behind the code is installed.
     */
    public static boolean isAppInstalled(Context context, int code) {
        if (context == null || code < 0 || code >= APP_PACKAGES.length) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(APP_PACKAGES[code], 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A target can be shared to when its app is installed.
     */
    public static boolean isAvailable(Context context, int code) {
        return isAppInstalled(context, code);
    }

    /**
     * Whether any share app (WeChat, QQ or Weibo) is installed.
     */
    public static boolean hasShareApp(Context context) {
        return isAppInstalled(context, 0) || isAppInstalled(context, 2) || isAppInstalled(context, 4);
    }

    /**
     * The signed-in account's id on the platform, or null when none.
     */
    public static String getUserId(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        return platform != null ? platform.getDb().getUserId() : null;
    }

    /**
     * The signed-in account's token on the platform, or null when none.
     */
    public static String getToken(Context context, String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        return platform != null ? platform.getDb().getToken() : null;
    }
}
