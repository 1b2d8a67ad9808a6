/*
 * Dialog with close, cancel and confirm actions: close and cancel only dismiss it, while confirm
 * opens a page through ReactMessenger and then dismisses. After the activity is created it sizes
 * and places the window by orientation, spanning the width at the bottom with a bottom animation
 * in portrait, and centered with the platform dialog animation in landscape. Any configuration
 * change dismisses the dialog.
 */
package com.selterel.tga.clean.commonlive.sendmsg;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.clean.react.ReactMessenger;

public class FreqSendMsgDialogFragment extends BaseDialogFragment {
    @BindView(R.id.img_close)
    ImageView imgclose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.MyDialog);

    }

    @Override
    protected void initData(Bundle view) {

    }

    @OnClick({R.id.img_close, R.id.tv_cancel,R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel:
                // dismissAllowingStateLoss does not throw when the activity state has already been
                // saved, as plain dismiss would.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                ReactMessenger.startPage(activity, R.string.user_vip, 4, 1006);
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int h = manager.getDefaultDisplay().getHeight();
        boolean isPortrait = false;
        // A square screen counts as landscape, since only width smaller than height marks
        // portrait.
        if (width < h) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }

        // Takes the shorter side either way: 1080x1920 gives 1080 and 1920x1080 also gives 1080,
        // so in landscape the dialog is as wide as the screen is tall.
        width = isPortrait ? width : h;

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // 竖屏时贴底显示，横屏时居中
        params.gravity = isPortrait ? Gravity.BOTTOM : Gravity.CENTER;
        params.windowAnimations = isPortrait ? R.style.bottom_dialog_anim_style : android.R.style.Animation_Dialog;

        window.setAttributes(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissed rather than resized, because the window size is computed only once in
        // onActivityCreated.
        this.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_send_msg_dlg;
    }
}
