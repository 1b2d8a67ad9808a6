/*
 * A chat message record tagged with the chat type "type_chat_enter_room" that carries one user's
 * entry details: id, name, avatar, grade, guard and VIP types, year-guard, vehicle and
 * pretty-number data, a noble level and an optional stealth block. The stealth data is only read:
 * isStealthy and getNickName derive a hidden flag and a nickname from it, and both fall back when
 * it is null.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

public class VipJoinRoomRecord extends ChatMessageRecord {
    private String avatar;
    private String username;
    private String uid;
    private int guardType;
    private int viptype;
    private String userMessage;
    private boolean hasVehicle;
    private boolean isYearGuard;


    private UserChatStealthy stealthy;

    public VipJoinRoomRecord(){
        // Sets the inherited chatType at construction, so each instance carries this tag.
        chatType="type_chat_enter_room";
    }

    public boolean isHasVehicle() {
        return hasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        this.hasVehicle = hasVehicle;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return uid;
    }

    public void setUserId(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    private int newGrade;

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public boolean isYearGuard() {
        return isYearGuard;
    }
    public void setYearGuard(boolean yearGuard) {
        isYearGuard = yearGuard;
    }

    public int getVipType() {
        return viptype;
    }

    public void setVipType(int vipType) {
        this.viptype = vipType;
    }

    /**
     * No method in this class assigns stealthy; when it is null, isStealthy gives false and
     * getNickName gives an empty string.
     */
    public UserChatStealthy getStealthy() {
        return stealthy;
    }

    /**
     * True only when stealthy exists and its isHide field is true; a stealth block with isHide
     * false still counts as not hidden.
     */
    public boolean isStealthy() {
        return stealthy!=null&&stealthy.isHide;
    }

    /**
     * Returns "" only when stealthy is null; otherwise it returns the nickname field unchecked,
     * even when isHide is false.
     */
    public String getNickName() {
        return stealthy!=null?stealthy.nickname:"";
    }

    private PrettyNumRecord prettyNumber;

    public PrettyNumRecord getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(PrettyNumRecord number) {
        prettyNumber = number;
    }

    private int nobleLevel;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
}
