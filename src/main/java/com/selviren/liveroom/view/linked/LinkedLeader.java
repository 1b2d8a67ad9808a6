/*
 * Fixed-size popup showing one background image that closes itself five minutes after being shown
 * as a drop-down, unless it is dismissed first. Showing registers a timer task under a named key,
 * and dismiss removes the task under the same key.
 */
package com.selviren.liveroom.view.linked;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;

/**
 * 连接线的引入说明
 */
public class LinkedLeader extends PopupWindow {
    private Resources resource = Resources.getSystem();

    /**
     * Created when the class loads, so the delayed dismiss runs on the looper of the thread that
     * first loads this class.
     */
    private static Handler mHandler = new Handler();

    public LinkedLeader() {
        // Converts 176 by 78 dp to pixels using the system density, rounding by adding 0.5 before
        // truncating.
        int width = (int) (176 * resource.getDisplayMetrics().density + 0.5f);
        int height = (int) (78 * resource.getDisplayMetrics().density + 0.5f);
        setWidth(width);
        setHeight(height);
    }

    public final void setContentView(Context context) {
        View view = new View(context);
        view.setBackgroundResource(R.drawable.linked_tishi);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View contentView) {

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        TimerManage.getInstance().addTask(LinkedLeader.TIMER_NO_ACTION_DURTIME_DISMISS, new BaseTimerTask() {
            @Override
            protected void run() {
                setFinish(true);
                // The timer task passes the dismiss to mHandler instead of calling it directly.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinkedLeader.this.dismiss();
                    }
                });
            }
        }, DissMiss_time, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the task stops the timeout from firing later if the popup was dismissed early
        // by hand.
        TimerManage.getInstance().removeTask(LinkedLeader.TIMER_NO_ACTION_DURTIME_DISMISS);
    }

    /**
     * 多少分钟后消失
     * 5min
     */
    private static final int DissMiss_time = 5 * 60 * 1000;

    /**
     * 5分钟后超时消失
     */
    private static final String TIMER_NO_ACTION_DURTIME_DISMISS = "timer_no_action_durtime_dismiss";
}
