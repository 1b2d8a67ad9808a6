/*
 * Dialog fragment that asks whether to stop an upload. It reports an analytics event when its data
 * is initialised and passes each of its two taps to an optional `UploadCancelListener` before
 * dismissing itself. `onCreate` picks a frameless style. `onActivityCreated` then makes the window
 * transparent, 300 dp wide and centred, and turns off cancelling by back press or outside touch.
 * Because of this, the dialog closes only through one of its two buttons.
 */
package com.selterel.tga.clean.auth;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.utils.android.ScreenUtil;

/**
 * 取消上传对话框
 */

public class CancelUploadDialog extends BaseDialogFragment{

    /**
     * May be null; the buttons still dismiss the dialog without notifying anyone.
     */
    private UploadCancelListener listener;

    public void setListener(UploadCancelListener listener) {
        this.listener = listener;
    }

    public CancelUploadDialog() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Analytics.reportEvent("idPhoto_upload_break");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.V7DialogTheme);
    }


    /**
     * Wired through the generated binding. The listener runs before `dismissAllowingStateLoss`,
     * which dismisses even after the host has saved its state.
     */
    @OnClick({R.id.btnComplete, R.id.tvStop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:
                if (listener != null) {
                    listener.onComplete();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tvStop:
                if (listener != null) {
                    listener.onStop();
                }
                dismissAllowingStateLoss();
                break;
            default:break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a dialog window there is nothing to style, so the defaults stay.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 300 dp converted to pixels, and the height wraps the content.
        layoutParams.width = ScreenUtil.dip2px(getContext(), 300);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_upload;
    }

    /**
     * `onStop` answers the stop label, and `onComplete` answers the complete button.
     */
    public interface UploadCancelListener {
        void onStop();
        void onComplete();
    }
}
