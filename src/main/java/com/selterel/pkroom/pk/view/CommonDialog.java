/*
 * Builds a centered confirm/cancel popup from the lzpk_pk_again layout, with its three texts taken
 * from the fragment arguments. onCreateView inflates the layout, fills the texts and wires both
 * buttons, and onResume then sizes the window and gives it a transparent background. Each button
 * first notifies the optional DialogActionListener and then dismisses the dialog, so the caller
 * should set the listener before a click can happen.
 */
package com.selterel.pkroom.pk.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selterel.pkroom.R;

/**
 * comm popup
 */

public class CommonDialog extends DialogFragment {
    private View rootView;
    private DialogActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is installed,
        // which is why it runs here rather than in onResume.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike CommonDialogFrag, a touch outside the popup closes it, and neither listener
        // method is called in that case.
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.lzpk_pk_again, null);
        contentText = (TextView) rootView.findViewById(R.id.popup_content);
        confirmButton = (Button) rootView.findViewById(R.id.popup_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.popup_cancel);
        // initTexts and bindClicks both dereference the three view fields, so they must run after
        // the findViewById calls above.
        initTexts();
        bindClicks();
        return rootView;
    }

    @Override
    public void onResume() {
        // Window attributes are applied each time the dialog resumes: the size wraps the layout,
        // the dim behind it is 0.3, and the window background is made fully transparent so only
        // the layout's own drawing shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onResume();
    }

    private void initTexts() {
        // Without arguments the layout's own texts stay. With a Bundle, any missing key falls back
        // to the literal default beside it, so a Bundle holding only "content" still gets default
        // button labels.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String confirm = bundle.getString("confirm", "确认");
            String content = bundle.getString("content", "提示");
            String cancel = bundle.getString("cancel", "取消");
            contentText.setText(content);
            confirmButton.setText(confirm);
            cancelButton.setText(cancel);
        }
    }

    private void bindClicks() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog closes either way, and it closes after the
                // callback, so the callback runs while the fragment is still attached.
                if (listener != null) {
                    listener.onConfirm();
                }
                // dismissAllowingStateLoss lets the dismiss go through even if the host has
                // already saved its state, where a plain dismiss would throw.
                CommonDialog.this.dismissAllowingStateLoss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                CommonDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    TextView contentText;
    Button confirmButton, cancelButton;

    /**
     * Replaces any earlier listener, and null turns off both callbacks. It can be set before or
     * after the dialog is shown because it is only read at click time.
     */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public interface DialogActionListener {
        void onCancel();

        void onConfirm();
    }
}
