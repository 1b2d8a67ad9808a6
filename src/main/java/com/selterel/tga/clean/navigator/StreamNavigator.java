package com.selterel.tga.clean.navigator;

import android.app.Activity;
import android.content.Intent;

/**
 * The way to broadcasting: category 2 records the screen, the others shoot with the camera.
 */
public class StreamNavigator {

    static final String CAMERA_SCREEN = "com.selterel.tga.clean.suipaipush.SuiPaiPushActivity";
    static final String SCREEN_RECORD_SCREEN = "com.selterel.tga.clean.capturepush.CapturePushActivity";

    public static void openStream(int category, int mode, String idName, Activity activity, LoginNavigator loginNavigator) {
        if (activity == null) return;
        if (loginNavigator != null) loginNavigator.dismissLoading();
        Intent intent = new Intent().setClassName(activity, category == 2 ? SCREEN_RECORD_SCREEN : CAMERA_SCREEN);
        intent.putExtra("mode", mode);
        intent.putExtra("idName", idName);
        intent.putExtra("mRoomId", Integer.parseInt(idName));
        activity.startActivity(intent);
    }
}
