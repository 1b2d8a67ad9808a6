package hong.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Network traffic of an installed app, from the system's per-uid counters. */
public final class TrafficUtil {

    /** The last sample per package: {time ms, upload, download}. */
    private static final Map<String, long[]> LAST = new HashMap<>();

    private TrafficUtil() {
    }

    /** Totals and rates of the app; an app that is not installed counts as the calling app. */
    public static synchronized TrafficInfo getTrafficInfo(String packageName, Context context) {
        int uid;
        try {
            uid = context.getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            uid = context.getApplicationInfo().uid;
        }
        long up = Math.max(0, TrafficStats.getUidTxBytes(uid));
        long down = Math.max(0, TrafficStats.getUidRxBytes(uid));
        long now = SystemClock.elapsedRealtime();
        long[] last = LAST.put(packageName, new long[]{now, up, down});
        long upSpeed = 0;
        long downSpeed = 0;
        if (last != null && now > last[0]) {
            long ms = now - last[0];
            upSpeed = (up - last[1]) * 1000 / ms;
            downSpeed = (down - last[2]) * 1000 / ms;
        }
        return new TrafficInfo(packageName, up, down, upSpeed, downSpeed);
    }
}
