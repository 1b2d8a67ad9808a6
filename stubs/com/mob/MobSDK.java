// Stand-in for the Mob SDK's entry (vendor share SDK, not on Maven Central): init keeps the context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
