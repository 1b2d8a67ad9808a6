package com.selterel.playproxy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the current network kind for the player's retry manager.
 */
public class NetReceiver {

    public enum NetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
    }

    private static final NetReceiver INSTANCE = new NetReceiver();

    public static NetReceiver getInstance() {
        return INSTANCE;
    }

    public ConnectivityManager getConnectivityManager(Context context) {
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public NetState getCurrentNetStateCode(Context context) {
        return getCurrentNetStateCode(getConnectivityManager(context));
    }

    public NetState getCurrentNetStateCode(ConnectivityManager cm) {
        if (cm == null) {
            return NetState.NET_UNKNOWN;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetState.NET_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G;
            default:
                return NetState.NET_3G;
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
