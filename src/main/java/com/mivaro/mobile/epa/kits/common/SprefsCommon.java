/*
 * Opens the app-private SharedPreferences file named "common" through the given context and keeps
 * both references; nothing is read or written here.
 */
package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class SprefsCommon {
    private SharedPreferences prefs;
    private Context         context;
    public final int        limit   = 100;
    /**
     * Opens the "common" preferences file.
     */
    public SprefsCommon(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }
}
