package com.selviren.liveroom.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast shown in the middle of the screen.
 */
public class CenterToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
