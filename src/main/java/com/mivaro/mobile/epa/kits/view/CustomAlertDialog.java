/*
 * Shows a dialog fragment whose title, small, large and main content texts and two button labels
 * come from the argument Bundle. Each text is shown only when its key holds a non-empty string.
 * The button labels pick one of four layouts: no buttons, both, right only or left only. A click
 * on either button first dismisses the dialog and then calls the matching listener, which sits in
 * a static field and so is shared by every instance. Showing and dismissing use the fragment calls
 * that tolerate state loss, so they can run after the host has saved its state.
 */
package com.mivaro.mobile.epa.kits.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;

public class CustomAlertDialog extends DialogFragment {

    private TextView contentText;//消息内容
    private Button leftButton;//左边按钮
    private Button rightButton;//右边按钮
    private TextView titleText;
    private TextView smallContentText;

    /**
     * Static fields: the listener set through any instance is the one every instance calls, and it
     * stays set after the dialog is gone until it is replaced.
     */
    private static View.OnClickListener leftClickListener;//左边按钮点击监听
    private static View.OnClickListener rightClickListener;//右边按钮点击监听

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kits_dialog_fingerprint, container, false);
        contentText = (TextView) view.findViewById(R.id.kits_dialog_content);
        titleText = (TextView) view.findViewById(R.id.kits_dialog_title);
        smallContentText = (TextView) view.findViewById(R.id.kits_dialog_small_content);
        TextView largeContentText = (TextView) view.findViewById(R.id.kits_dialog_large_content);
        leftButton = (Button) view.findViewById(R.id.kits_dialog_left_btn);
        rightButton = (Button) view.findViewById(R.id.kits_dialog_right_btn);
        // Without arguments none of the views is configured and the buttons get no click handlers,
        // so the layout shows as inflated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" fallback means a missing key and an empty value both leave the title hidden.
            String title = bundle.getString("txtTitle", "");
            //title
            titleText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
                titleText.setVisibility(View.VISIBLE);
            }

            String smallContent = bundle.getString("smallContent", "");
            smallContentText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(smallContent)) {
                smallContentText.setText(smallContent);
                smallContentText.setVisibility(View.VISIBLE);
            }

            String largeContent = bundle.getString("largeContent", "");
            largeContentText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(largeContent)) {
                largeContentText.setText(largeContent);
                largeContentText.setVisibility(View.VISIBLE);
            }
            //内容
            String content = bundle.getString("txtContent", "");
            contentText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
                contentText.setVisibility(View.VISIBLE);
            }

            String leftBtnContent = bundle.getString("leftBtnContent", "");
            String rightBtnContent = bundle.getString("rightBtnContent", "");
            //都不显示
            if (TextUtils.isEmpty(leftBtnContent) && TextUtils.isEmpty(rightBtnContent)) {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(leftBtnContent) && !TextUtils.isEmpty(rightBtnContent)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftBtnContent);
                leftButton.setBackgroundResource(R.drawable.kits_dialog_btn_left);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnContent);
                rightButton.setBackgroundResource(R.drawable.kits_dialog_btn_right);
            } else if (!TextUtils.isEmpty(rightBtnContent)) {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnContent);
                rightButton.setBackgroundResource(R.drawable.kits_dialog_btn_normal);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftBtnContent);
                leftButton.setBackgroundResource(R.drawable.kits_dialog_btn_normal);
                rightButton.setVisibility(View.GONE);
            }

            // The listener field is read at click time, so one set after show still applies.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss is the override below, so the dialog closes before the listener
                    // runs, even after the host saved its state.
                    dismiss();
                    if (leftClickListener != null) {
                        leftClickListener.onClick(v);
                    }
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment is added without a back stack entry; commitAllowingStateLoss commits even
        // after onSaveInstanceState, where commit would throw IllegalStateException.
        ft.add(this, tag);
        // 使用commitAllowingStateLoss()提交
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // 使用dismissAllowingStateLoss关闭
        this.dismissAllowingStateLoss();
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Writes the shared static field, so it replaces the left listener for all instances.
        leftClickListener = listener;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

}
