/*
 * Blocks a chat text that equals the last recorded message when it is sent within 5000 ms of that
 * recording, and shows a toast. setChat records the text and the time in static fields shared by
 * all callers.
 */
package com.selviren.liveroom.module.live.common.msgsend;

import android.content.Context;

import com.selviren.liveroom.base.utils.ToastUtil;

/**
 * 消息发送限制
 */

public class MsgFilter {
    static boolean interceptor(Context context,String msg) {
        if (ch != null && ch.toString().equals(msg) && System.currentTimeMillis() - time < 5000) {
            ToastUtil.tip(context,"请勿在短时间内连续发布重复消息");
            return true;
        } else {
            return false;
        }
    }
    static void setChat(CharSequence c) {
        ch = c;
        time = System.currentTimeMillis();
    }
    private static CharSequence ch;
    private static long time;
}
