// Stand-in for the Tencent LiteAV SDK's global entry (com.tencent.rtmp.TXLiveBase), not served on
// Maven Central.
package com.tencent.rtmp;

public class TXLiveBase {
    public static String getSDKVersionStr() {
        return "0.0.0-standin";
    }
}
