/*
 * Shows a centred custom toast built from the dialog_common layout, with the close button hidden
 * and the message text chosen by a type code.
 */
package com.selterel.livecore.linkmic.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.livecore.R;

public class ToastTipLinkTime extends Toast {

    public ToastTipLinkTime(Context context) {
        super(context);
    }

    public static void show(Context context, int type, String str, String userName, int duration) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.tv_close);
        confirmTv.setVisibility(View.GONE);
        // Types 1 and 3 show str unchanged. Type 2 treats str as a format pattern and fills in
        // userName, so "%s joined" with "guest" becomes "guest joined". Type 2 with an empty
        // userName, and any other type, leave the text unset.
        switch (type) {
            case 1:
                contentTv.setText(str);
                break;
            case 2:
                if (!TextUtils.isEmpty(userName)) {
                    contentTv.setText(String.format(str, userName));
                }
                break;
            case 3:
                contentTv.setText(str);
                break;
        }

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(contentView);
        // duration goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.show();
    }

}
