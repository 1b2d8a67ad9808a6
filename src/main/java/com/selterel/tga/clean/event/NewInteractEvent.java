/*
 * Serializable, mutable value object for a new interaction: a host interactive id, an inactive id,
 * a current count and a repeat flag, all set together in the constructor. Each field has its own
 * getter and setter, and none of them checks its value or ties it to the others.
 */
package com.selterel.tga.clean.event;

import java.io.Serializable;

public class NewInteractEvent implements Serializable {

    private int hostInteractiveId;
    private int inactiveId;
    private int curCount;
    /**
     * Read back through isRepeat() and written through setRepeat(), following the boolean property
     * naming.
     */
    private boolean isRepeat;

    public NewInteractEvent(int hostInteractiveId, int inactiveId, int curCount, boolean isRepeat) {
        this.hostInteractiveId = hostInteractiveId;
        this.inactiveId = inactiveId;
        this.curCount = curCount;
        this.isRepeat = isRepeat;
    }

    public int getCurCount() {
        return curCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public int getInactiveId() {
        return inactiveId;
    }

    public void setInactiveId(int inactiveId) {
        this.inactiveId = inactiveId;
    }

    public int getHostInteractiveId() {
        return hostInteractiveId;
    }

    public void setHostInteractiveId(int hostInteractiveId) {
        this.hostInteractiveId = hostInteractiveId;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }
}
