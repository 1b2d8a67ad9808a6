/*
 * On each connectivity broadcast, reads the active network and publishes one of three type codes
 * as a "network_type_changed" custom event.
 */
package com.selviren.liveroom.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selviren.liveroom.base.event.Event;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public static int TYPE_WIFI_NET = 1;
    public static int TYPE_NO_NET = -1;
    public static int TYPE_MOBILE_NET = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No network info, or a network that is not both available and connected, gives
        // TYPE_NO_NET (-1). A connected Wi-Fi network gives TYPE_WIFI_NET (1), and any other
        // connected type gives TYPE_MOBILE_NET (0).
        int type = info != null ? info.isAvailable() && info.isConnected() ? info.getType() ==
                ConnectivityManager.TYPE_WIFI ? TYPE_WIFI_NET : TYPE_MOBILE_NET : TYPE_NO_NET : TYPE_NO_NET;
        Event.dispatchCustomEvent("network_type_changed", Integer.valueOf(type));
    }

}
