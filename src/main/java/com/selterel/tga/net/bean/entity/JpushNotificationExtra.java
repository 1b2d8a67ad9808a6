/*
 * Holds the extra fields carried by a push notification and works out from them whether it is
 * complete and whether to show it in the taskbar. isValid requires toTaskbar, type, hrefType and
 * hrefTarget to be non-empty, and isShow is true only when toTaskbar is "1".
 */
package com.selterel.tga.net.bean.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class JpushNotificationExtra implements Serializable {

    public static final String PUSH_EXTRA = "push_extra";
    public static final String TYPE_MSG = "1";
    public static final String TYPE_NOTICE = "2";
    public static final String TYPE_FIX_USER_MSG = "3";
    public static final String SHOW_NOTIFICIACTION = "1";
    public static final String NOT_SHOW_NOTIFICIACTION = "0";

    private String toTaskbar;
    private String type; //1，消息广播；2，公告广播；
    private String hrefType;
    private String hrefTarget;
    private String hrefRoomId;
    private String msgID;

    public String getHrefRoomId() {
        return hrefRoomId;
    }

    public String getToTaskbar() {
        return toTaskbar;
    }

    public void setToTaskbar(String toTaskbar) {
        this.toTaskbar = toTaskbar;
    }

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHrefType() {
        return hrefType;
    }

    public void setHrefType(String hrefType) {
        this.hrefType = hrefType;
    }

    public void setHrefRoomId(String hrefRoomId) {
        this.hrefRoomId = hrefRoomId;
    }

    public void setMsgID(String msgId){
        this.msgID = msgId;
    }

    public String getMsgID(){
        return  msgID;
    }

    public boolean isShow(){
        // The constant is the receiver, so a null toTaskbar gives false instead of throwing; "0"
        // or an empty string also give false.
        if(SHOW_NOTIFICIACTION.equals(toTaskbar)){
            return true;
        }
        return false;
    }

    public boolean isValid(){

        // hrefRoomId and msgID are not checked. For example, toTaskbar "0" with the other three
        // fields set is valid, yet isShow returns false.
        if(!TextUtils.isEmpty(toTaskbar)
                && !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(hrefType)
                && !TextUtils.isEmpty(hrefTarget)){
            return true;
        }
        return false;
    }
}
