package com.selterel.account.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public class NetworkChecker {

    private final Context context;

    private NetworkChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkChecker get(Context context) {
        return new NetworkChecker(context);
    }

    public boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
