/*
 * A custom RelativeLayout. Every constructor chains to the three-argument one, which inflates
 * lottery_time_layout into the view itself.
 */
package com.selterel.tga.view.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selterel.tga.R;

public class LotteryView extends RelativeLayout {
    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // With this view passed as root, the inflated layout is attached as its children, not
        // returned as a separate tree.
        LayoutInflater.from(context).inflate(R.layout.lottery_time_layout, this);
    }
}
