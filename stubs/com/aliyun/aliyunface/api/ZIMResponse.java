// Stand-in for the Aliyun face-verification SDK (com.aliyun.aliyunface.api), not on Maven Central.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public static final int CODE_NOT_PASSED = 2006;
    public int code;

    public ZIMResponse(int code) {
        this.code = code;
    }
}
