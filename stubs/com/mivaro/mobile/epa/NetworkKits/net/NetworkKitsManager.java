/*
 * Stand-in for the EPA NetworkKits manager (com.mivaro.mobile.epa.NetworkKits.net), the vendor's HTTP kit that the
 * SDK screens start before they send anything: it keeps the application context it is started with.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import android.app.Application;
import android.content.Context;

public final class NetworkKitsManager {

    private static final NetworkKitsManager INSTANCE = new NetworkKitsManager();

    private Context context;

    public static NetworkKitsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }
}
