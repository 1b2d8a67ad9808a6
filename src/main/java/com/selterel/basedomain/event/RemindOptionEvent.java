/*
 * Carries a single int remind option, fixed in the constructor since there is no setter.
 */
package com.selterel.basedomain.event;

/**
 * 修改和原创直播提醒选项的事件类
 */

public class RemindOptionEvent {
    private int remindOption;
    public RemindOptionEvent(int option){
        this.remindOption=option;
    }
    public int getRemindOption(){
        return remindOption;
    }
}
