/*
 * Serializable wrapper around a SubInfo with a type that starts as INIT unless one is given.
 * getRoomId and isSub read through the SubInfo and fall back to null and false when it is missing,
 * so callers need no null check of their own.
 */
package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.SubInfo;

import java.io.Serializable;

public class SubEvent implements Serializable {

    public static final int INIT = 0; //初始状态
    public static final int ACT = 1;  //动过的状态

    private SubInfo subInfo;
    /**
     * The no-argument and SubInfo-only constructors keep this INIT default.
     */
    private int type = INIT;

    public SubEvent() {
    }

    public SubEvent(int type, SubInfo subInfo) {
        this.type = type;
        this.subInfo = subInfo;
    }

    public SubEvent(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return subInfo == null ? null : subInfo.getRoomId();
    }

    public boolean isSub() {
        return subInfo == null ? false : subInfo.isHasSub();
    }
}
