package com.selterel.tga.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import app.config.app.AppBuildConfig;

public class DeviceUtils {

    /**
     * The distribution channel: the manifest's UMENG_CHANNEL meta-data, else the build flavor.
     */
    public static String getChannel() {
        Context context = Utils.getApp();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return AppBuildConfig.FLAVOR;
    }
}
