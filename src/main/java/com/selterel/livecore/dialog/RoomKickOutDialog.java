/*
 * Shows a notice when a blacklisted user tries to enter a room, using the same layout as the mute
 * dialog. showKickOutDialog passes the blacklist end time through the arguments. initView binds
 * the views, and initData fills the time line with the formatted time plus "cannot enter this room
 * before". Closing the dialog in any way finishes the host activity.
 */
package com.selterel.livecore.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livecore.R;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.utils.time.TimeUtil2;
import com.selterel.utils.android.ScreenUtil;

/**
 * 进入房间黑名单拦截
 */

public class RoomKickOutDialog extends BaseDialogFragment {


    private TextView titleView;
    private Button confirmButton;
    private TextView kickOutTimeText;
    /**
     * Read from the arguments in initData; 0 when the key is absent.
     */
    long timeStamp = 0;

    /**
     * 进入房间黑名单拦截
     */
    public static void showKickOutDialog(long timeStamp, FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putLong("timeStamp", timeStamp);
        RoomKickOutDialog roomKickOutDialog = new RoomKickOutDialog();
        roomKickOutDialog.setArguments(bundle);
        // Tagged with the class simple name so the FragmentManager can find it by that tag.
        roomKickOutDialog.show(fragmentManager, RoomKickOutDialog.class.getSimpleName());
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
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (v != null) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
            titleView.getPaint().setFakeBoldText(true);
            // Unlike the mute dialog, nothing later replaces this title, so it is the final text.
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
        // When initView received no view the fields stay null, so initData stops here and leaves
        // the time line empty.
        if (kickOutTimeText == null) return;
        Bundle bundle = getArguments();
        timeStamp = bundle.getLong("timeStamp", 0);
        AndroidSpan builder = new AndroidSpan();

        // Both parts share one colour, so the line reads as a single sentence: the formatted time,
        // then "前无法进入该房间".
        builder
                .appendColorText(TimeUtil2.format(timeStamp), Color.parseColor("#b22d3c4e"))
                .appendColorText(" 前无法进入该房间", Color.parseColor("#b22d3c4e"));
        kickOutTimeText.setText(builder.getBuilder());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ScreenUtil.dip2px(getContext(), 300);
            getDialog().getWindow().setAttributes(layoutParams);
            // Because of this listener, closing the dialog by any route finishes the host
            // activity, so the user leaves the screen of the room they could not enter.
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
