/*
 * Shows a VIP-purchase prompt with one to three hint lines and close, cancel and confirm buttons.
 * Confirm opens the VIP purchase screen through Router at a level picked from minVip. newInstance
 * stores the hints and minVip in the arguments, and initData reads them back. initData writes into
 * the views that initView binds, so initView must run first. onActivityCreated sizes the window
 * from the screen, and any configuration change dismisses the dialog.
 */
package com.selterel.livecore.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livearch.router.Router;
import com.selterel.livecore.R;

/**
 * 购买VIP提示
 */
public class BuyVipDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * hintText1 always gets the first hint; hintText2 and hintText3 are made visible only when a
     * second or third hint exists.
     */
    TextView hintText1;
    TextView hintText2;
    TextView hintText3;
    Button confirmButton;
    Router router;
    /**
     * Defaults to 1 and is overwritten from the arguments in initData; onClick maps 2 to
     * openBuyVip level 0 and every other value to level 1.
     */
    private int minVip = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the fragment builds its Dialog, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
        router = new Router();
    }

    /**
     * The hints and minVip go into the arguments Bundle so they survive fragment recreation;
     * initData reads them back under the same two keys.
     */
    public static BuyVipDialogFragment newInstance(String[] hints, int minVip) {
        BuyVipDialogFragment fragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_hints", hints);
        bundle.putInt("key_minvip", minVip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String[] hints = arguments.getStringArray("key_hints");
            // A missing key falls back to 1, the same value as the field default.
            minVip = arguments.getInt("key_minvip", 1);
            // Only lengths 1 to 3 reach the views; an empty array returns early, and a longer
            // array matches no case, so the texts are left unchanged.
            int len = hints.length;
            if (len == 0) {
                return;
            }
            switch (len) {
                case 1:
                    hintText1.setText(hints[0]);
                    break;
                case 2:
                    hintText2.setVisibility(View.VISIBLE);
                    hintText1.setText(hints[0]);
                    hintText2.setText(hints[1]);
                    break;
                case 3:
                    hintText2.setVisibility(View.VISIBLE);
                    hintText3.setVisibility(View.VISIBLE);
                    hintText1.setText(hints[0]);
                    hintText2.setText(hints[1]);
                    hintText3.setText(hints[2]);
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // These are the dimensions in the current orientation, so the smaller one is the short
            // side of the screen.
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            boolean isPortrait = screenWidth < screenHeight ? true : false;
            // The short side is the base: 1080x1920 portrait gives 1080, then 1080 * 0.85 = 918
            // px; 1920x1080 landscape also gives 918, so the width is the same in either
            // orientation.
            float baseWidth = isPortrait ? screenWidth : screenHeight;
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = (int) (baseWidth * 0.85);
            layoutParams.gravity = Gravity.CENTER;
            // Portrait uses the app's bottom animation style; landscape uses the platform dialog
            // animation.
            layoutParams.windowAnimations = isPortrait ? R.style.bottom_dialog_anim_style : android.R.style.Animation_Dialog;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        hintText1 = (TextView) v.findViewById(R.id.tv_text1);
        hintText2 = (TextView) v.findViewById(R.id.tv_text2);
        hintText3 = (TextView) v.findViewById(R.id.tv_text3);
        confirmButton = (Button) v.findViewById(R.id.tv_confirm);
        // The confirm, close and cancel buttons all route to this fragment's onClick, which tells
        // them apart by view id.
        confirmButton.setOnClickListener(this);

        v.findViewById(R.id.img_close).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window size is computed only once in onActivityCreated, so the dialog closes on
        // rotation instead of keeping stale dimensions.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_send_msg_dlg;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close || id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_confirm) {
            // For example, minVip 2 calls openBuyVip(context, 0), while minVip 1 or 3 calls
            // openBuyVip(context, 1).
            switch (minVip) {
                case 2:
                    Router.instance.openBuyVip(getContext(), 0);
                    break;
                default:
                    Router.instance.openBuyVip(getContext(), 1);
                    break;
            }
            // The dialog closes after the purchase screen is requested, whichever branch ran.
            dismissAllowingStateLoss();
        }
    }
}
