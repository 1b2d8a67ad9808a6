// Stand-in for the carrier one-login SDK's network callbacks (vendor SDK, not on Maven Central).
package com.melsatix.onelogin.internal.net;

public class NetworkCallbacks {
    public interface JsonCallback {
        void onSuccess(String response);

        void onFailure(int code, String msg);
    }
}
