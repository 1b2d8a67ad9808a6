package com.selterel.lzutils.java.download.download;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The download error codes and the message shown for each. */
public final class DownloadErrorCode {

    public static final int INVALID_URL = 1;
    public static final int NETWORK = 2;
    public static final int HTTP = 3;
    public static final int FILE = 4;

    public static final Map<Integer, String> ERROR_MESSAGES;

    static {
        Map<Integer, String> m = new HashMap<>();
        m.put(INVALID_URL, "下载地址无效");
        m.put(NETWORK, "网络异常，下载失败");
        m.put(HTTP, "服务器异常，下载失败");
        m.put(FILE, "文件保存失败");
        ERROR_MESSAGES = Collections.unmodifiableMap(m);
    }

    private DownloadErrorCode() {
    }
}
