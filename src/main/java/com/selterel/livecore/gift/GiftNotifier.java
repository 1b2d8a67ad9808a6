package com.selterel.livecore.gift;

import android.content.Context;
import android.widget.Toast;

import com.selterel.livecore.R;

/**
 * Short notices the gift list shows after a send that starts no combo: type 1 is an unfinished
 * polymer gift's progress (the gift it makes, how many of how many are sent), type 2 a polymer
 * gift sent to a chosen user.
 */
public class GiftNotifier {

    public static final int TYPE_POLYMER_PROGRESS = 1;
    public static final int TYPE_POLYMER_TARGET = 2;

    public static void show(Context context, int type, String title, int count, int actualCount, int durationMs) {
        if (context == null) {
            return;
        }
        String text;
        if (type == TYPE_POLYMER_PROGRESS) {
            text = context.getString(R.string.gift_notifier_polymer_progress, title == null ? "" : title, actualCount, count);
        } else if (type == TYPE_POLYMER_TARGET) {
            text = context.getString(R.string.gift_notifier_polymer_target);
        } else {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
