package com.selterel.tga.clean.hometab.tabpersonal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Where the certification check leads: an application already made (it has a serial number)
 * shows its state; none yet starts the application.
 */
final class PlayerState {

    static final String AUTH_START_SCREEN = "com.selterel.tga.clean.auth.HostAuthStep1Activity";

    private PlayerState() {
    }

    static void handle(HistoryData data, Activity activity, LoginNavigator loginNavigator) {
        if (activity == null || activity.isFinishing()) return;
        if (data != null && !TextUtils.isEmpty(data.getSerialNum())) {
            DetailNavigator.openAnchorAuthentication(activity, data.getSerialNum());
        } else {
            activity.startActivity(new Intent().setClassName(activity, AUTH_START_SCREEN));
        }
    }
}
