package com.selterel.tga.clean.suipaipush.privateroom.tip;

import android.text.TextUtils;
import android.widget.Toast;

import com.selterel.tga.clean.app.App;

/**
 * The private-room dialogs' tips: -1 a refusal, 1 waiting, 2 done. One tip shows at a time.
 */
public final class PrivateRoomTip {

    private static Toast current;

    private PrivateRoomTip() {
    }

    public static void show(int type, String message) {
        dismiss();
        String text = TextUtils.isEmpty(message) && type == 1 ? "请稍后..." : message;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        current = Toast.makeText(App.getInstance(), text, type == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    public static void dismiss() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
