package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Wear state of a fan medal (key roomId_medalId).
 */
public class FanMedalStatusRecord extends BaseRecord {
    private String key;
    private String status;
    private String message;
    private boolean autoChanged;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAutoChanged() {
        return autoChanged;
    }

    public void setAutoChanged(boolean autoChanged) {
        this.autoChanged = autoChanged;
    }
}
