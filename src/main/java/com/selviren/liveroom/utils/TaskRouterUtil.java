/*
 * Dispatches custom events: three handlers send a fixed action string under the "task_router"
 * event name, and hideUserTask sends a separate event without one.
 */
package com.selviren.liveroom.utils;

import com.selviren.liveroom.base.event.Event;

/**
 * 任务路由，派发对应任务的事件
 */

public class TaskRouterUtil {

    public static String OPEN_SENDGIFT = "open_sendgift";
    public static String OPEN_DANMU = "open_danmu";
    public static String OPEN_OPENSHARE = "open_openshare";


    public static void handleShare(){
        Event.dispatchCustomEvent( "task_router", OPEN_OPENSHARE );
    }

    public static void handleSendGift(){
        Event.dispatchCustomEvent("task_router", OPEN_SENDGIFT);
    }

    public static void handleDanmu(){
        Event.dispatchCustomEvent( "task_router", OPEN_DANMU );
    }

    /**
     * Unlike the other handlers, this uses a different event name and carries no action string.
     */
    public static void hideUserTask(){
        Event.dispatchCustomEvent( "hide_task_dialog" );
    }
}
