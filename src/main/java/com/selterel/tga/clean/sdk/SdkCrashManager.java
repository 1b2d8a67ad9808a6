package com.selterel.tga.clean.sdk;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.clean.app.App;

/**
 * Whether an SDK of SdkCrashConfig may start: after its crashes it stays closed until its next
 * open time.
 */
public class SdkCrashManager {

    /** "open" or "closed" for the SDK with that code; "unknown" for a code no SDK has. */
    public static String getStatus(String code) {
        for (String[] sdk : SdkCrashConfig.ALL) {
            if (sdk[2].equals(code)) {
                long next = PreferenceHelper.getLong(App.getAppContext(), sdk[1] + "_next_time", 0L);
                return next > System.currentTimeMillis() ? "closed" : "open";
            }
        }
        return "unknown";
    }
}
