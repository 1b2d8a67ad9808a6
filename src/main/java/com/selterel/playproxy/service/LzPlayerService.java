/*
 * An Android service whose lifecycle callbacks only write log lines. onBind returns null, so the
 * service cannot be bound, and onStartCommand returns whatever the base Service returns.
 */
package com.selterel.playproxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selterel.playproxy.LzPlayerInit;

public class LzPlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LzPlayerInit.getInstance().log("LzPlayerService：","onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LzPlayerInit.getInstance().log("LzPlayerService：","onStartCommand invoke");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LzPlayerInit.getInstance().log("LzPlayerService：","onDestroy invoke");
        super.onDestroy();
    }
}
