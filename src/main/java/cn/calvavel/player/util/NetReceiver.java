package cn.calvavel.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes and tells its listeners the kind of network now in use.
 */
public class NetReceiver extends BroadcastReceiver {

    public enum NetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
    }

    public interface NetStateListener {
        void onNetStateChanged(NetState netState);
    }

    private static final NetReceiver instance = new NetReceiver();

    private final List<NetStateListener> listeners = new ArrayList<>();
    private boolean registered;

    public static NetReceiver getInstance() {
        return instance;
    }

    public synchronized void register(Context context) {
        if (registered) return;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public synchronized void unregister(Context context) {
        if (!registered) return;
        context.unregisterReceiver(this);
        registered = false;
    }

    public synchronized void addListener(NetStateListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(NetStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetState state = stateOf(context);
        List<NetStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (NetStateListener listener : copy) {
            listener.onNetStateChanged(state);
        }
    }

    static NetState stateOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetState.NET_NO;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetState.NET_WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetState.NET_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetState.NET_4G;
            default:
                return NetState.NET_3G;
        }
    }
}
