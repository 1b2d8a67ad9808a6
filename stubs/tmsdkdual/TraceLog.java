/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdkdual;

import android.util.Log;

public final class TraceLog {

    private TraceLog() {
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }
}
