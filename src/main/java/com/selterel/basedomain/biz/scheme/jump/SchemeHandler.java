package com.selterel.basedomain.biz.scheme.jump;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads an app link (plulongzhulive://entirelive/openwith?roomId=..) into the room it opens and
 * hands it to the callback; a link without a room id opens nothing.
 */
public class SchemeHandler {

    public boolean handle(Uri uri, JumpCallback callback) {
        if (uri == null || callback == null) return false;
        String roomId = uri.getQueryParameter("roomId");
        if (TextUtils.isEmpty(roomId)) return false;
        JumpInfo info = new JumpInfo();
        info.setRoomId(roomId);
        info.setType(uri.getQueryParameter("type"));
        info.setExtra(uri.getQueryParameter("extra"));
        callback.onJumpSuccess(info);
        return true;
    }
}
