/*
 * Serializable value object carrying a read id and a read count. Both are set in the constructor
 * and can be replaced through the setters, and neither value is checked.
 */
package com.selterel.tga.clean.event;

import java.io.Serializable;

public class InteractCountChangeEvent implements Serializable {

    private int hadReadId;
    private int hadReadCount;

    public InteractCountChangeEvent(int hadReadId, int hadReadCount) {
        this.hadReadId = hadReadId;
        this.hadReadCount = hadReadCount;
    }

    public int getHadReadCount() {
        return hadReadCount;
    }

    public void setHadReadCount(int hadReadCount) {
        this.hadReadCount = hadReadCount;
    }

    public int getHadReadId() {
        return hadReadId;
    }

    public void setHadReadId(int hadReadId) {
        this.hadReadId = hadReadId;
    }
}
