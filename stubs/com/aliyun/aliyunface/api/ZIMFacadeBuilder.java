// Stand-in for the Aliyun face-verification SDK (com.aliyun.aliyunface.api), not on Maven Central.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
