/*
 * Holds one live-stream entry from a search result. It carries link data (room id, target, type),
 * a live flag, source and stream type codes, an online count, a time span, a title, a url and a
 * snapshot string. It is a plain Serializable holder with no logic beyond its getters and setters.
 * Every field keeps its Java default (0, false or null) until a setter runs.
 */
package com.selterel.basedomain.entity.clean.search;

import java.io.Serializable;

/**
 * 搜索直播相关信息
 */

public class SearchLive implements Serializable {

    private int hrefRoomId;
    private String hrefTarget;
    private int hrefType;
    /**
     * Two setters write this field, setIsLive and setLive, and they have the same effect.
     */
    private boolean isLive;
    private int liveSourceType;
    private int liveStreamType;
    private int onlineCount;
    private int timeSpan;
    private String title;
    private String url;
    private String snapshot;

    public int getHrefRoomId() {
        return hrefRoomId;
    }

    public void setHrefRoomId(int hrefRoomId) {
        this.hrefRoomId = hrefRoomId;
    }

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }

    public int getHrefType() {
        return hrefType;
    }

    public void setHrefType(int hrefType) {
        this.hrefType = hrefType;
    }

    /**
     * The getter is named isIsLive. It reads the same field that both setIsLive and setLive write.
     */
    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public int getLiveSourceType() {
        return liveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    public int getLiveStreamType() {
        return liveStreamType;
    }

    public void setLiveStreamType(int liveStreamType) {
        this.liveStreamType = liveStreamType;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getSnapshot() {
        return snapshot;
    }
}
