// Stand-in for the Tencent LiteAV SDK's live play settings (com.tencent.rtmp.TXLivePlayConfig).
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean enableMessage;
    boolean autoAdjustCacheTime = true;
    float cacheTime = 5;
    float maxAutoAdjustCacheTime = 5;
    float minAutoAdjustCacheTime = 1;

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }
}
