package com.mivaro.mobile.epa.logonpwdmanager.util;

import com.mivaro.mobile.epa.kits.util.KitsLog;

/**
 * Notes the password screens' clicks (key, click number).
 */
public class ClickTracker {

    public static void track(String key, String value) {
        KitsLog.debug("ClickTracker", key + "=" + value);
    }
}
