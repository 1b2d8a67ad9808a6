package com.mivaro.mobile.faceid.View;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.faceid.R;

/**
 * The SDK's hint dialog: a message with up to two buttons (one with no word is not shown). One is shown at a time;
 * dismiss closes it.
 */
public class MyHintDialog {

    private static HintFragment showing;

    public static void show(String msg, String confirmText, String cancelText, View.OnClickListener confirmListener,
                            View.OnClickListener cancelListener, FragmentManager manager, boolean cancelable) {
        dismiss();
        HintFragment dialog = new HintFragment();
        dialog.msg = msg;
        dialog.confirmText = confirmText;
        dialog.cancelText = cancelText;
        dialog.confirmListener = confirmListener;
        dialog.cancelListener = cancelListener;
        dialog.setCancelable(cancelable);
        showing = dialog;
        dialog.show(manager, "MyHintDialog");
    }

    public static void dismiss() {
        if (showing != null) {
            showing.dismissAllowingStateLoss();
            showing = null;
        }
    }

    public static class HintFragment extends DialogFragment {

        private String msg, confirmText, cancelText;
        private View.OnClickListener confirmListener, cancelListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.face_id_hint_dialog, container, false);
            ((TextView) view.findViewById(R.id.face_id_hint_msg)).setText(msg);
            setButton((TextView) view.findViewById(R.id.face_id_hint_confirm), confirmText, confirmListener);
            setButton((TextView) view.findViewById(R.id.face_id_hint_cancel), cancelText, cancelListener);
            return view;
        }

        private void setButton(TextView button, String text, View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }
}
