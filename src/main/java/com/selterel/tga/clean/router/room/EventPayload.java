package com.selterel.tga.clean.router.room;

import com.selterel.tga.clean.event.TabRefreshEvent;

import java.io.Serializable;

/**
 * What a list hands to the room it opens: the stream to start with, the picture to show while it
 * connects, and the event the room sends back to the list when it closes.
 */
public class EventPayload implements Serializable {

    private String streamId;
    private String streamTypes;
    private String snapshot;
    private String cover;
    private boolean showCover;
    private boolean flag;
    private boolean preview;
    private TabRefreshEvent refreshEvent;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamTypes() {
        return streamTypes;
    }

    public void setStreamTypes(String streamTypes) {
        this.streamTypes = streamTypes;
    }

    public void setStreamType(String streamType) {
        setStreamTypes(streamType);
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public TabRefreshEvent getRefreshEvent() {
        return refreshEvent;
    }

    public void setRefreshEvent(TabRefreshEvent refreshEvent) {
        this.refreshEvent = refreshEvent;
    }

    public void setEvent(TabRefreshEvent event) {
        setRefreshEvent(event);
    }

    /** Whether the list asks to hear (its refresh event) when the room closes. */
    private boolean notifyRefresh;

    public boolean isNotifyRefresh() {
        return notifyRefresh;
    }

    public void setNotifyRefresh(boolean notifyRefresh) {
        this.notifyRefresh = notifyRefresh;
    }

    /** Whether the room opened this way is reported as opened from its list. */
    private boolean reportable;

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }
}
