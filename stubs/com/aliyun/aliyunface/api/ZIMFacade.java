// Stand-in for the Aliyun face-verification SDK (com.aliyun.aliyunface.api), not on Maven Central.
package com.aliyun.aliyunface.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public boolean verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        // No face check runs here: the verification is answered as not passed.
        return callback.response(new ZIMResponse(ZIMResponse.CODE_NOT_PASSED));
    }
}
