/*
 * Routes clicks from views registered through addOnClickListener to the subclass's onClick(View,
 * String), passing the action recorded for that view, and drops any click closer than 150 ms to
 * the last accepted one.
 */
package com.selviren.liveroom.base.ui;

import android.view.View;

import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.TimeUtil;

import java.util.HashMap;

/**
 * 点击事件统一处理
 */
public abstract class BaseOnClickListener implements View.OnClickListener {

    private HashMap<View, String> mClickActionMap = new HashMap<>();
    private static final int CLICK_INTERVAL_TIME = 150;
    /**
     * This field is static, so the 150 ms throttle is shared by every instance: a click on one
     * listener suppresses clicks on any other listener within the window.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // 所有点击事件加时间间隔，规避快速点击
        long currentTime = TimeUtil.getCurrTimeMs();
        if (Math.abs(currentTime - lastClickTime) < CLICK_INTERVAL_TIME) {
            LogUtil.e("OnClickListener", "点击过快");
        } else {
            lastClickTime = currentTime;
            // A view that reached this listener without being registered here has no action and is
            // ignored, but it has still reset lastClickTime.
            if (mClickActionMap.containsKey(v)) {
                onClick(v, mClickActionMap.get(v));
            }
        }
    }

    /**
     * 点击事件处理入口
     *
     * @param v      产生点击的View
     * @param action 点击事件对应的值
     */
    protected abstract void onClick(View v, String action);

    /**
     * 注册点击事件
     *
     * @param v      需要注册点击事件的View
     * @param action 点击事件对应的值
     */
    public void addOnClickListener(View v, String action) {
        mClickActionMap.put(v, action);
        v.setOnClickListener(this);
    }

}
