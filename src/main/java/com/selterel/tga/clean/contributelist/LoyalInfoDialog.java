/*
 * A small centred dialog that shows dialog_loyal_info with no title bar and closes when tv_know is
 * tapped. Its window gets wrap-content height, a width taken from R.dimen.float_loyal_info_width,
 * and centre gravity.
 */
package com.selterel.tga.clean.contributelist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

public class LoyalInfoDialog extends BaseDialogFragment {

    @BindView(R.id.tv_know)
    TextView tvKnow;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super builds the Dialog, so the created dialog has no title
        // area; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window attributes exist only once the dialog is created, which is why sizing happens
        // here; if there is no dialog or window, sizing is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = getResources().getDimensionPixelOffset(R.dimen.float_loyal_info_width);
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loyal_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while allowing state loss lets the tap work even after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
    }
}
