/*
 * Android Handler that paces chat items. addTask caps a batch at 35 items per second, spreads the
 * batch's time window evenly over the kept items and queues them in tempList. Each MSG_LOOP
 * removes the head item, sends it to this handler as MSG_LOOP_DATA and reschedules itself after
 * time ms. checkNet polls connectivity once a second until it posts MSG_NET_RESUME. loop starts
 * the cycle; release stops it and drops the manager, after which handleMessage ignores every
 * message.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selterel.tga.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发 Handler
 */


public class MsgHandler extends Handler {
    private final static int MSG_NET_CHECK = 0;
    public final static int MSG_NET_RESUME = 1;
    private final static int MSG_LOOP = 2;
    public final static int MSG_LOOP_DATA = 3;
    public final static int MSG_GET_MSG = 4;

    private static int MAX_DAMU = 35;

    private BaseChatManager manager;
    /**
     * Delay in ms between MSG_LOOP ticks. addTask sets it to the batch window divided by the kept
     * count; it is 0 until then.
     */
    private long time;
    /**
     * FIFO of pending items, consumed from index 0 by MSG_LOOP.
     */
    private List tempList;

    public MsgHandler(BaseChatManager manager) {
        this.manager = manager;
        this.tempList = new ArrayList();
    }

    /**
     * 网络检测
     */
    public void checkNet() {
        // Pending checks are removed first so repeated calls never run parallel poll chains.
        this.removeMessages(MSG_GET_MSG);
        this.removeMessages(MSG_NET_CHECK);
        this.sendEmptyMessage(MSG_NET_CHECK);
    }

    /**
     * 消息循环发送
     */
    public void loop() {
        // Clears pending loop and fetch messages so repeated calls do not start parallel chains;
        // the first MSG_LOOP fires after the current time.
        this.removeMessages(MSG_LOOP);
        this.removeMessages(MSG_GET_MSG);

        this.sendEmptyMessage(MSG_GET_MSG);
        this.sendEmptyMessageDelayed(MSG_LOOP, time);
    }

    /**
     * 添加task
     */
    public void addTask(List list, long time) {
        // Null or empty lists are ignored. Example: 100 items over 2000 ms is 50 per second, above
        // 35, so 70 are kept and time becomes 2000 / 70 = 28 ms.
        if (list != null && list.size() > 0 && tempList != null) {
            //  按时间修正本次数据长度
            List _tempList = null;
            int maxSize = getMaxSzie(time, list.size());
            if (maxSize < list.size()) {
                _tempList = new ArrayList(list.subList(0, maxSize));
                // With no manager, a trimmed batch is dropped entirely.
                if (manager == null) {
                    return;
                }
                manager.log("修正后的总数量" + _tempList.size());
            } else {
                _tempList = list;
            }

            // Overwritten per batch, so the newest batch's pace applies to every item still
            // queued.
            this.time = time / _tempList.size();
            tempList.addAll(_tempList);
        }
    }

    /**
     * 添加信息到执行队列
     */
    public void addGlobalInfoToTask(List list) {
        // Appends without capping and without changing time.
        this.tempList.addAll(list);
    }


    //执行消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After release the manager is null, so every message is ignored.
        if (manager == null) return;
        Context context = manager.getContext();
        if (context == null) return;
        boolean hasNet = CommonUtil.isNetworkConnected(context);
        switch (msg.what) {
            case MSG_NET_CHECK:
                if (hasNet) {
                    this.removeMessages(MSG_NET_CHECK);
                    this.sendEmptyMessage(MSG_NET_RESUME);
                } else {
                    this.sendEmptyMessageDelayed(MSG_NET_CHECK, 1000);
                }
                break;
            case MSG_NET_RESUME:
                if (manager != null) {
                    manager.log("断网恢复");
                }
                break;
            case MSG_LOOP:
                Object msgObj = null;
                if (tempList != null && tempList.size() > 0) {
                    msgObj = tempList.remove(0);
                }
                if (msgObj != null) {
                    Message msg_ui = Message.obtain();
                    msg_ui.what = MSG_LOOP_DATA;
                    msg_ui.obj = msgObj;
                    sendMessage(msg_ui);
                }
                // Reschedules even when the queue is empty, so the loop keeps polling at the
                // current pace until release.
                this.sendEmptyMessageDelayed(MSG_LOOP, time);
                break;
        }
    }

    /**
     * 获取循环发送task最大数量
     */
    public int getMaxSzie(long time, int szie) {
        // When time is 0 the division throws and the catch returns the size uncapped. The cap
        // keeps at least one item, and integer division means 1500 ms caps at 52.
        int realSize = szie;
        try {
            // 每秒弹幕数量
            int mes = (int) (szie * 1000L / time);
            if (manager != null) {
                manager.log("时间" + time + "数量" + szie + "每秒钟弹幕数量" + mes);
            }

            if (mes > MAX_DAMU) {
                // Keeps what the time window allows at 35 per second; for example, 2000 ms gives
                // 70.
                realSize = (int) Math.max(1, MAX_DAMU * time / 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realSize;
    }

    public void release() {
        this.removeMessages(MSG_NET_CHECK);
        this.removeMessages(MSG_LOOP);
        this.removeMessages(MSG_GET_MSG);

        this.removeCallbacks(null);
        // With manager null, handleMessage returns at once for any message still delivered.
        manager = null;
    }
}
