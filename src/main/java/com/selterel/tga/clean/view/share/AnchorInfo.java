/*
 * Serializable holder for the four text values the screenshot share card shows about a
 * broadcaster: name, icon address, watch count and room domain. Every field is a plain string with
 * no checks, so null or empty values pass through unchanged.
 */
package com.selterel.tga.clean.view.share;

import java.io.Serializable;

public class AnchorInfo implements Serializable {
    String anchorName;
    String anchorIcon;
    /**
     * Kept as text, not a number, because the share dialog writes the count it has just displayed
     * back into this field.
     */
    String watchCount;
    String anchorDomain;

    public AnchorInfo() {
    }

    public AnchorInfo(String anchorName, String anchorIcon, String watchCount, String anchorDomain) {
        this.anchorName = anchorName;
        this.anchorIcon = anchorIcon;
        this.watchCount = watchCount;
        this.anchorDomain = anchorDomain;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getAnchorDomain() {
        return anchorDomain;
    }

    public void setAnchorDomain(String anchorDomain) {
        this.anchorDomain = anchorDomain;
    }
}
