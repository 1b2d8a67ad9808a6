package com.selterel.tga.clean.personal.setting;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The way to the settings screen, which answers its caller when it closes.
 */
public class SettingNavigator {

    static final String SETTING_SCREEN = "com.selterel.tga.clean.personal.setting.SettingActivity";
    public static final int REQUEST_SETTING = 1008;

    private static final SettingNavigator instance = new SettingNavigator();

    public static SettingNavigator getInstance() {
        return instance;
    }

    public void startForResult(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(new Intent().setClassName(fragment.getContext(), SETTING_SCREEN), REQUEST_SETTING);
    }
}
