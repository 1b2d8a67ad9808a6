package com.selterel.tga.clean.hometab.suipai;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the phone-camera (suipai) stream list, SuiPaiListActivity; named as the navigators name
 * the screens they open.
 */
public class SuipaiLauncher {

    static final String LIST_SCREEN = "com.selterel.tga.clean.hometab.suipai.SuiPaiListActivity";

    public static SuipaiLauncher navigator() {
        return new SuipaiLauncher();
    }

    public static SuipaiLauncher builder() {
        return new SuipaiLauncher();
    }

    public void start(Context context) {
        Intent intent = new Intent().setClassName(context, LIST_SCREEN);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
