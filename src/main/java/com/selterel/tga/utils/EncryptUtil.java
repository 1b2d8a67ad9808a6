package com.selterel.tga.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the difference between the server's clock and the device's (ms, server minus device),
 * learnt from the Date header of the API server and kept across starts.
 */
public class EncryptUtil {

    /** The server whose clock counts (a setting). */
    public static String serverTimeUrl = app.config.AppConfig.API_URL;

    private static final String PREFS = "encrypt_util";
    private static final String KEY_DIFF = "server_time_diff";
    private static EncryptUtil instance;

    private final SharedPreferences prefs;

    private EncryptUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized EncryptUtil init(Context context) {
        if (instance == null) {
            instance = new EncryptUtil(context);
        }
        return instance;
    }

    /** Server time minus device time (ms); 0 until learnt. */
    public long getServerTimeDiff() {
        return prefs.getLong(KEY_DIFF, 0);
    }

    void setServerTime(long serverTime, long deviceTime) {
        prefs.edit().putLong(KEY_DIFF, serverTime - deviceTime).apply();
    }

    /** Asks the server for its time in the background and keeps the difference. */
    public void updateServerTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverTimeUrl).openConnection();
                    conn.setRequestMethod("HEAD");
                    conn.setConnectTimeout(10_000);
                    conn.setReadTimeout(10_000);
                    try {
                        long serverTime = conn.getHeaderFieldDate("Date", 0);
                        if (serverTime > 0) {
                            setServerTime(serverTime, System.currentTimeMillis());
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException ignored) {
                    // the last difference stays
                }
            }
        }, "server-time").start();
    }
}
