/*
 * Shows the kick-out notice: a formatted time followed by a fixed message, plus a guard purchase
 * button and a confirm button. The time and room info come from the fragment arguments. Any
 * dismissal ends the host activity through onDismissed.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.utils.time.TimeUtil2;

public class KickOutDialog extends BaseGuardPowerDialog {

    long time;
    GuardRoomInfo guardRoomInfo;


    @Override
    public void initComponent() {
        super.initComponent();
        // Fills time and guardRoomInfo from the arguments after the base injection has run.
        QtKickOutDialog.applyArgs(this);
    }

    @Override
    protected long getTime() {
        return time;
    }


    @Override
    protected GuardRoomInfo getGuardRoomInfo() {
        return guardRoomInfo;
    }


    /**
     * Every dismissal, including the one from the buy-guard button, finishes the activity. The
     * purchase screen is opened after that dismiss. (The dialog fragment clears a listener set on
     * its dialog before it dismisses it, and hands every dismissal here.)
     */
    @Override
    public void onDismissed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AndroidSpan spanner = new AndroidSpan();
        // There is no permanent case here, unlike the block dialog. Any positive time goes to
        // formatTime and is shown.
        spanner.appendForegroundColor(TimeUtil2.formatTime(getTime()), Color.parseColor("#b22d3c4e"))
                .appendForegroundColor(getResources().getString(R.string.kick_out_room_time), Color.parseColor("#b22d3c4e"));
        tvTime.setText(spanner.getText());
        // Replaces the listener set in super.initData.
        tvBuyGuard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                guardBuyer.openGuardPurchase(getContext(), getGuardRoomInfo());
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses; closing the activity is left to onDismissed.
                dismiss();
            }
        });
        // Without an activity, the title keeps the layout's text.
        if (getActivity() == null) {
            return;
        }
        tvTitle.setText(getResources().getString(R.string.kick_out_room));
    }
}
