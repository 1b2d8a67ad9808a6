package com.selviren.liveroom.view.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Tooltip显示辅助类
 */
public class TooltipHelper {

    /**
     * 在View上显示一个TooltipView
     * @param anchor 显示TooltipView的目标View
     * @param tooltipView 要显示的tooltip
     * @param estimatedHeight tooltip的估算高度，当view在屏幕位置的顶端与底端时，能保证tooltip出现在屏幕内
     * @return 返回当前显示的Toast
     */
    public static Toast showTooltip(View anchor, View tooltipView, int estimatedHeight) {
        // With no tooltip view nothing is shown and null is returned.
        if(tooltipView == null) return null;

        int[] location = new int[2];
        Rect visibleRect = new Rect();
        anchor.getLocationOnScreen(location);
        anchor.getWindowVisibleDisplayFrame(visibleRect);

        Context context = anchor.getContext();
        int viewWidth = anchor.getWidth();
        int viewHeight = anchor.getHeight();
        // x is the anchor's horizontal center in screen pixels.
        int x = location[0] + viewWidth / 2;
        int y;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Translucent bar is also included
        int visibleScreenTop = visibleRect.top;

        // 计算Toast位置
        // If the anchor's top is closer to the screen top than the estimated height, the tooltip
        // would not fit above it, so it goes below. An anchor at 150 px with a 200 px estimate
        // shows below.
        boolean showBottom = location[1] < estimatedHeight;
        if(showBottom) {
            // y is measured from the top of the visible frame, not from the screen top.
            y = (location[1] - visibleScreenTop) + viewHeight;
        } else {
            y = (location[1] - visibleScreenTop) - estimatedHeight;
        }

        // 显示Toast
        Toast toast = new Toast(context);
        toast.setView(tooltipView);
        toast.setDuration(Toast.LENGTH_LONG);
        // With CENTER_HORIZONTAL the x offset counts from the screen center: an anchor center of
        // 900 on a 1080 px screen gives 360.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x - screenWidth / 2, y);
        toast.show();

        return toast;
    }

    public static Toast showTooltip(View anchor, int layoutId, int estimatedHeight) {
        return showTooltip(anchor,
                LayoutInflater.from(anchor.getContext()).inflate(layoutId, null),
                estimatedHeight);
    }

}
