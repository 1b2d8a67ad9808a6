package com.selterel.tga.clean.sdk.pay;

import android.content.Context;

import com.brinevia.dragonsdk.LZCallBackListener;
import com.brinevia.dragonsdk.U9ForSelteRelSDK;
import com.selterel.tga.component.LoginHelper;

/**
 * Opens a partner's game page through the dragon SDK (U9ForSelteRelSDK): the page address, the
 * user's token for it and the callbacks the page raises (pay, token expired). The SDK's room is
 * the signed-in user's id.
 */
public class PageTracker {

    public static void start(Context context, String token, String pageUrl, LZCallBackListener listener) {
        String uid = LoginHelper.getInstance().getUid();
        U9ForSelteRelSDK.getInstance().init(context, token == null ? "" : token,
                uid == null ? "" : uid, pageUrl == null ? "" : pageUrl, listener);
    }

    /** Hands the page a fresh token after LZCallBackListener.onGetToken. */
    public static void updateToken(String token) {
        U9ForSelteRelSDK.getInstance().setToken(token);
    }
}
