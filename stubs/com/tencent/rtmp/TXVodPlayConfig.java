// Stand-in for the Tencent LiteAV SDK's VOD play settings (com.tencent.rtmp.TXVodPlayConfig).
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    Map<String, String> headers;
    String cacheFolderPath;
    int maxCacheItems;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }
}
