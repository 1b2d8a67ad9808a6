/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.util.Log;

public final class DualLog {

    private DualLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
