/*
 * Shows the week star ranking's help as a dialog with no title, 280dp wide, as tall as its content
 * and centred, and closed by the tv_know button. getLayoutId supplies the layout and initData
 * wires the button. The window size is set in onActivityCreated, once the dialog exists.
 */
package com.selterel.tga.clean.contributelist.weekstar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;

/**
 * 周星排行帮助说明
 */
public class WeekStarInfoDialog extends BaseDialogFragment {

    /**
     * Filled by WeekStarInfoDialog_ViewBinding.
     */
    @BindView(R.id.tv_know)
    TextView tvKnow;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog or window there is nothing to size, so the default layout stays.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = ScreenUtil.convertDpToPx(getContext(), 280);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that Utils.isFastClick reports as coming too soon after the last
                // one.
                if (Utils.isFastClick()) {
                    return;
                }
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_week_star_info;
    }

}
