/*
 * Shows a notice that the user is muted in room chat. showBlockedDialog puts the mute end time
 * into the arguments and shows the dialog. initView binds the title, the confirm button and the
 * time line. initData then builds the message: a formatted end time followed by the restriction
 * sentence. At or above a fixed threshold it switches to a permanent-mute title and hides the time
 * line. onActivityCreated makes the window background transparent and sets it 300dp wide with
 * wrapped height.
 */
package com.selterel.livecore.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livecore.R;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.utils.time.TimeUtil2;
import com.selterel.utils.android.ScreenUtil;

/**
 * 禁言拦截弹窗
 */

public class RoomBlockDialog extends BaseDialogFragment {


    private TextView titleView;
    private Button confirmButton;
    private TextView kickOutTimeText;
    /**
     * Read from the arguments in initData; 0 when the key is absent.
     */
    long timeStamp = 0;


    /**
     * 公屏发言禁止
     */
    public static void showBlockedDialog(long timeStamp, FragmentManager fragmentManager) {
        // The time is passed under the "timeStamp" key, which initData reads, and the dialog is
        // tagged with its class simple name.
        Bundle bundle = new Bundle();
        bundle.putLong("timeStamp", timeStamp);
        RoomBlockDialog roomBlockDialog = new RoomBlockDialog();
        roomBlockDialog.setArguments(bundle);
        roomBlockDialog.show(fragmentManager, RoomBlockDialog.class.getSimpleName());
    }

    @Override
    protected int getLayout() {
        return R.layout.qa_dialog_power_layout;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the window title so only the inflated layout is shown.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (v != null) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
            titleView.getPaint().setFakeBoldText(true);
            // This kick-out title is a placeholder; initData replaces it with a mute title
            // whenever an activity is attached.
            titleView.setText("您已被踢出房间");

            confirmButton = (Button) v.findViewById(R.id.btn_sure);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            kickOutTimeText = (TextView) v.findViewById(R.id.tv_kick_out_time);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle bundle = getArguments();
        // A missing key gives 0, which is below the threshold, so 0 is formatted as a date rather
        // than treated as permanent.
        timeStamp = bundle.getLong("timeStamp", 0);
        String message = "";
        AndroidSpan builder = new AndroidSpan();
        // timestamps at or beyond this value mean a permanent ban
        if (timeStamp < 3849955200L) {
            // Below the threshold, the message is the formatted date, then "前", then the
            // restriction sentence; at or above it, message stays empty and only the restriction
            // sentence is appended.
            message = TimeUtil2.format(timeStamp, "yyyy-MM-dd HH:mm");
        }
        builder.appendColorText(message, Color.parseColor("#b22d3c4e"));

        // "前" is appended only when a date exists, so the permanent case does not begin with a
        // stray word.
        if (!TextUtils.isEmpty(message)) {
            builder.appendColorText("前", Color.parseColor("#b22d3c4e"));
        }
        builder.appendColorText("无法使用发送聊天信息、弹幕、私信功能", Color.parseColor("#b22d3c4e"));
        kickOutTimeText.setText(builder.getBuilder());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The title change uses getContext for dip conversion, so it only runs while an activity
        // is attached.
        if (getActivity() != null) {
            if (timeStamp >= 3849955200L) {
                titleView.setText("您已被永久禁言");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                // In the permanent case the title gets 30dp margins above and below and the time
                // line is hidden, leaving only the title and the button.
                layoutParams.topMargin = ScreenUtil.dip2px(getContext(), 30);
                layoutParams.bottomMargin = ScreenUtil.dip2px(getContext(), 30);
                titleView.setLayoutParams(layoutParams);
                kickOutTimeText.setVisibility(View.GONE);
            } else {
                titleView.setText("您已经被禁言");
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The transparent window background removes the default dialog frame behind the
            // layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Fixed width of 300dp converted to pixels for the current density; height follows the
            // content.
            layoutParams.width = ScreenUtil.dip2px(getContext(), 300);
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
