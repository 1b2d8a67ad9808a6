/*
 * Dialog that lists up to three hint lines from its arguments and offers a confirm button that
 * calls openBuyVip. newInstance stores the hints and minimum VIP level, bindViews locates the text
 * views, and initData fills them. onActivityCreated sizes the window once, and a configuration
 * change dismisses the dialog instead of resizing it. Close, cancel and confirm all dismiss;
 * confirm first calls openBuyVip.
 */
package com.selterel.tga.clean.commonlive.sendmsg;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.clean.support.DaggerComponent;

public class BuyVipDialogFragment extends BaseDialogFragment {

    TextView text1View;
    TextView text2View;
    TextView text3View;
    Button confirmButton;
    DaggerComponent messageSender;

    /**
     * Defaults to 1 when no arguments are set; only the value 2 changes the confirm action.
     */
    private int minVip = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
        messageSender = new DaggerComponent();
    }

    /**
     * The keys written here are the ones initData reads back.
     */
    public static BuyVipDialogFragment newInstance(String[] content, int minVip) {
        BuyVipDialogFragment dialogFragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("key_hints", content);
        bundle.putInt("key_minvip", minVip);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String[] strArr = bundle.getStringArray("key_hints");
            minVip = bundle.getInt("key_minvip", 1);
            // Only lengths 1 to 3 fill views; the second and third lines are made visible only
            // when present, and any other length leaves the layout as inflated.
            switch (strArr.length) {
                case 1:
                    text1View.setText(strArr[0]);
                    break;
                case 2:
                    text2View.setVisibility(View.VISIBLE);
                    text1View.setText(strArr[0]);
                    text2View.setText(strArr[1]);
                    break;
                case 3:
                    text2View.setVisibility(View.VISIBLE);
                    text3View.setVisibility(View.VISIBLE);
                    text1View.setText(strArr[0]);
                    text2View.setText(strArr[1]);
                    text3View.setText(strArr[2]);
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 设置 dialog 窗口宽度
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int w = manager.getDefaultDisplay().getWidth();
        int h = manager.getDefaultDisplay().getHeight();

        // Width is taken from the shorter screen side, so 1080x1920 in either orientation gives a
        // 918 px dialog; portrait also slides in with the bottom animation.
        boolean isPortrait = w < h;
        float width = isPortrait ? w : h;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (width * 0.85);//占屏幕的比例根据需要修改
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = isPortrait ? R.style.bottom_dialog_anim_style : android.R.style.Animation_Dialog;
        window.setAttributes(lp);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // initData writes into these text views, so they must be found before it runs.
        text1View = (TextView) view.findViewById(R.id.tv_text1);
        text2View = (TextView) view.findViewById(R.id.tv_text2);
        text3View = (TextView) view.findViewById(R.id.tv_text3);
        confirmButton = (Button) view.findViewById(R.id.tv_confirm);
    }

    /**
     * Dismisses rather than re-laying out, since the width set in onActivityCreated came from the
     * old screen size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_send_msg_dlg;
    }

    @OnClick({R.id.img_close, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // minVip 2 passes 0 to openBuyVip; every other value passes 1.
                switch (minVip) {
                    case 2:
                        messageSender.openBuyVip(context, 0);
                        break;
                    default:
                        messageSender.openBuyVip(context, 1);
                        break;
                }
                dismissAllowingStateLoss();
                break;

        }
    }
}
