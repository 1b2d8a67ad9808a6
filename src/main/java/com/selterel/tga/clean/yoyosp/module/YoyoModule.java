/*
 * Holds a Context for later retrieval and returns any InjectableImpl, unchanged, as an Injectable.
 */
package com.selterel.tga.clean.yoyosp.module;

import android.content.Context;

import com.selterel.tga.clean.injection.Injectable;
import com.selterel.tga.clean.injection.InjectableImpl;

public class YoyoModule {
    private Context context;

    public YoyoModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Injectable adapt(InjectableImpl base) {
        return base;
    }
}
