/*
 * Stand-in for the carrier dual-SIM SDK (tmsdk / tmsdkdual; vendor SDK, not on Maven Central):
 * no cloud config and no carrier service, so callers take their local fallbacks.
 */
package tmsdk.common;

import android.content.Context;

public final class TMDUALSDKContext {

    public static String KC_Code = "";
    public static String KC_Key = "";

    private TMDUALSDKContext() {
    }

    public static Context getApplicaionContext() {
        return null;
    }

    public static String getStrFromEnvMap(String key) {
        return null;
    }
}
