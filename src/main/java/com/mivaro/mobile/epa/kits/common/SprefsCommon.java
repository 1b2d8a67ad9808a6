package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class SprefsCommon {
    private SharedPreferences prefs;
    private Context         context;
    public final int        limit   = 100;
    /**
     * Opens the "common" preferences file. Mode 0 is Context.MODE_PRIVATE.
     */
    public SprefsCommon(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("common", 0);
    }
}
