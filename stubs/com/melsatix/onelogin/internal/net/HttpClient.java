// Stand-in for the carrier one-login SDK's HTTP client (vendor SDK, not on Maven Central).
// The SDK's config service can't be reached from here: every request fails.
package com.melsatix.onelogin.internal.net;

import java.util.Map;

public class HttpClient {
    public static void request(String url, String body, Map<String, String> headers, NetworkCallbacks.JsonCallback callback) {
        callback.onFailure(-1, "unavailable");
    }
}
