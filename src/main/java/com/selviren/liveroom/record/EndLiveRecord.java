/*
 * Summary figures for a finished live session: counts, income, replay settings, room, video id, a
 * certification flag and a serial number. All values are stored and returned unchanged, with no
 * checks or derivation. Numeric fields default to 0, booleans to false and strings to null until
 * set.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class EndLiveRecord extends BaseRecord {

    private int onlineCount;
    private int itemCount;
    private boolean canSaveReplay;
    /**
     * An int, so any fractional amount has to be settled before it is stored.
     */
    private int incomeT;
    private int subscribeCount;
    private String videoId;
    private int videoReplayCount;
    private int roomId;
    private int minTime;
    /**
     * A stored flag that nothing in this class reads; it is exposed through
     * isHasZmxyCertification.
     */
    private boolean hasZmxyCertification;
    /**
     * Kept as a String, not a number, so any leading zeros are preserved.
     */
    private String serialNum;
    
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isCanSaveReplay() {
        return canSaveReplay;
    }

    public void setCanSaveReplay(boolean canSaveReplay) {
        this.canSaveReplay = canSaveReplay;
    }

    public int getIncomeT() {
        return incomeT;
    }

    public void setIncomeT(int incomeT) {
        this.incomeT = incomeT;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getVideoReplayCount() {
        return videoReplayCount;
    }

    public void setVideoReplayCount(int videoReplayCount) {
        this.videoReplayCount = videoReplayCount;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public boolean isHasZmxyCertification() {
        return hasZmxyCertification;
    }

    public void setHasZmxyCertification(boolean hasZmxyCertification) {
        this.hasZmxyCertification = hasZmxyCertification;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
