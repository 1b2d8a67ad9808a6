/*
 * Bound service that hands each client the same empty static Binder, so a bound connection keeps
 * this service running.
 */
package com.selterel.tga.clean.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    private static final Binder sBinder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return sBinder;
    }
}
