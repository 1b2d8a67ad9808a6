package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class PushMessageEntity implements Serializable {
    private boolean look;

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private long receiveDate;

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /** The message's id on the server (read and delete name it). */
    private long id;
    /** Where a tap leads (a room, a web page), as the notices name it. */
    private String hrefType;
    private String hrefTarget;
    /** A station message (shown in the detail dialog) rather than a pushed one. */
    public boolean isInstationDataTypeFlag;
    /** Ticked for deletion in the list's edit mode; never sent. */
    public transient boolean isCheckedForDelete;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHrefType() {
        return hrefType;
    }

    public void setHrefType(String hrefType) {
        this.hrefType = hrefType;
    }

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }
}
