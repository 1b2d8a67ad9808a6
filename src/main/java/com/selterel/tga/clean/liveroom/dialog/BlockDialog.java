/*
 * Shows the block notice. The time from the fragment arguments chooses between a dated message
 * with a purchase row and a permanent notice that has no date and no purchase row. It replaces the
 * base dialog's guard button listener, and its confirm button only dismisses.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.time.TimeUtil2;

public class BlockDialog extends BaseGuardPowerDialog {


    long time;
    GuardRoomInfo guardRoomInfo;

    @Override
    protected long getTime() {
        return time;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Copies the time and room info from the arguments into the fields that getTime and
        // getGuardRoomInfo return, after the injection done in super.
        QtBlockDialog.applyArgs(this);
    }

    @Override
    protected GuardRoomInfo getGuardRoomInfo() {
        return guardRoomInfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AndroidSpan spanner = new AndroidSpan();
        String dataTime = "";
        // from this value on the block is shown as permanent
        if (getTime() < 3849955200L) {
            // A time at or above the threshold leaves dataTime empty, so neither a date nor the
            // suffix below is appended.
            dataTime = TimeUtil2.format(getTime(), "yyyy-MM-dd HH:mm");
        }
        spanner.appendForegroundColor(dataTime, Color.parseColor("#b22d3c4e"));
        if (!TextUtils.isEmpty(dataTime)) {
            spanner.appendForegroundColor("前", Color.parseColor("#b22d3c4e"));
        }
        spanner.appendForegroundColor(getResources().getString(R.string.block_dialog_content), Color.parseColor("#b22d3c4e"));
        tvTime.setText(spanner.getText());
        // Replaces the listener set in super.initData: it dismisses, then opens the guard purchase
        // for this dialog's room info.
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
                dismiss();
            }
        });
        // Without an activity, the title keeps whatever text the layout sets.
        if (getActivity() == null) {
            return;
        }
        // In the permanent case the title gets 30 dp of space above and below it, and the time
        // text and the purchase row are hidden.
        if (getTime() >= 3849955200L) {
            tvTitle.setText(getResources().getString(R.string.block_forever));
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titleLp.topMargin = ScreenUtil.dip2px(getContext(), 30);
            titleLp.bottomMargin = ScreenUtil.dip2px(getContext(), 30);
            tvTitle.setLayoutParams(titleLp);
            tvTime.setVisibility(View.GONE);
            buyParent.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getResources().getString(R.string.block_dialog_title));
        }
    }

}
