package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.app.Application;
import android.content.Intent;

/**
 * Sends the user back to the host app's entry to sign in again (the session ran out).
 */
public class LogonLauncher {

    public static void launch(Application application) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
