/*
 * Tracks a show flag plus the current and previous click positions; clearData resets all three to
 * zero.
 */
package com.selviren.liveroom.module.live.push.faceprop;

/**
 * 表情礼物点击辅助类
 */

public class FacePropClickHelper {

    /**
     * 1显示 0 隐藏
     */
    private int show;

    /**
     * 上一个点击
     */
    private int old;

    /**
     * 当前点击的位置
     */
    private int now;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getOld() {
        return old;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        // Shifts the prior position into old first, so setNow(3) after setNow(1) leaves old 1 and
        // now 3.
        setOld(this.now);
        this.now = now;
    }

    public void clearData() {
        old = 0;
        now = 0;
        show = 0;
    }
}
