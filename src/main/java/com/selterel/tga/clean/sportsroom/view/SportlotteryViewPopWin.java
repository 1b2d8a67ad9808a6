/*
 * Popup that wraps a SportlotteryView at 307 x 52 dp. It is placed at the right edge of the window
 * that holds the anchor view. Each show fills in the data and restarts a five-second dismiss
 * timer, and dismiss cancels any timer still pending.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.selterel.basedomain.entity.SportLottery;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

public class SportlotteryViewPopWin extends PopupWindow {

    private SportlotteryView lotteryView;
    /**
     * The no-argument Handler binds to the current thread's Looper, so this popup must be created
     * on a thread that has one.
     */
    private Handler handler = new Handler();
    private int xOffset;

    public SportlotteryViewPopWin(Context context) {
        lotteryView = (SportlotteryView) LayoutInflater.from(context).inflate(R.layout.layout_lottery_pop, null, false);
        // The inner view always reports position 4.
        lotteryView.setPosition(4);
        lotteryView.setSelfRelease(true);
        setContentView(lotteryView);
        setWidth(ScreenUtil.dip2px(context, 307));
        setHeight(ScreenUtil.dip2px(context, 52));
        // A negative x offset with right gravity pushes the popup past the right edge. For
        // example, at density 3 it is -30 px.
        xOffset = -1 * (ScreenUtil.dip2px(context, 10));
    }

    public void show(SportLottery lottery, View view) {
        lotteryView.setData(lottery);
        // Any earlier dismiss timer is cancelled, so a second show within five seconds starts a
        // new full countdown.
        handler.removeCallbacksAndMessages(null);
        // hide automatically after five seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000);
        showAtLocation(view, Gravity.RIGHT, xOffset, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The pending timer is cleared after a manual dismiss, so it cannot fire later.
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        // Only the inner view is released. The popup itself is not dismissed here.
        lotteryView.release();
    }


}
