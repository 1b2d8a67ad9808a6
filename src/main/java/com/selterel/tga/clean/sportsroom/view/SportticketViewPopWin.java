/*
 * Shows one SportTicket in a fixed-size popup at the right of an anchor's window and dismisses it
 * automatically after three seconds. A single Handler holds the pending dismissal. Each showTicket
 * cancels whatever that Handler has queued and restarts the timer, and an early dismiss clears it.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.selterel.basedomain.entity.SportTicket;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

public class SportticketViewPopWin extends PopupWindow {
    private SportTicketView ticketView;
    private Handler handler = new Handler();
    private int verticalOffset;

    public SportticketViewPopWin(Context context) {
        ticketView  = (SportTicketView) LayoutInflater.from(context).inflate(R.layout.layout_ticket_pop, null, false);
        ticketView.setSelfRelease(true);
        setContentView(ticketView);
        setWidth(ScreenUtil.dip2px(context, 307f));
        setHeight(ScreenUtil.dip2px(context, 52f));
        // Negative 10dp, passed as the x offset to showAtLocation together with Gravity.RIGHT.
        verticalOffset = ScreenUtil.dip2px(context, 10f) * -1;
    }

    public void showTicket(SportTicket data, View anchor) {
        ticketView.setPosition(4);
        ticketView.setData(data);
        // Drops any earlier auto-dismiss, so repeated calls restart the three-second timer instead
        // of closing the new ticket early.
        handler.removeCallbacksAndMessages(null);
        // auto-hide the popup after three seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
        showAtLocation(anchor, Gravity.RIGHT, verticalOffset, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pending timer when the popup is closed before it fires.
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        // Only forwards to the ticket view; the popup is not dismissed here.
        ticketView.release();
    }
}
