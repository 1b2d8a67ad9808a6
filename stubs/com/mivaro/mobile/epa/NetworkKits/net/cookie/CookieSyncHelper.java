// Stand-in for the vendor's network kit (com.mivaro.mobile.epa.NetworkKits, not in the tree and not served): the
// cookie store the vendor's requests share with the host app.
package com.mivaro.mobile.epa.NetworkKits.net.cookie;

import org.apache.http.client.CookieStore;

public class CookieSyncHelper {

    private static CookieStore cookieStore;

    public static void setCookieStore(CookieStore store) {
        cookieStore = store;
    }
}
