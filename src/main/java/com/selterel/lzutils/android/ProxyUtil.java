package com.selterel.lzutils.android;

import android.content.Context;

/**
 * Debug switch that sends the app's HTTP(S) connections through a proxy (the JVM proxy
 * properties, which URL connections and OkHttp's default proxy selector follow).
 */
public final class ProxyUtil {

    private static final String[] HOSTS = {"http.proxyHost", "https.proxyHost"};
    private static final String[] PORTS = {"http.proxyPort", "https.proxyPort"};

    private ProxyUtil() {
    }

    public static boolean setProxy(Context context, String host, int port) {
        if (host == null || host.isEmpty() || port <= 0 || port > 65535) {
            return false;
        }
        for (int i = 0; i < HOSTS.length; i++) {
            System.setProperty(HOSTS[i], host);
            System.setProperty(PORTS[i], String.valueOf(port));
        }
        return true;
    }

    public static boolean clearProxy(Context context) {
        for (int i = 0; i < HOSTS.length; i++) {
            System.clearProperty(HOSTS[i]);
            System.clearProperty(PORTS[i]);
        }
        return true;
    }
}
