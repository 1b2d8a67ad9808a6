package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A wish of the wish pool.
 */
public class WishInfoRecord extends BaseRecord {
    private String endTime;
    private String icon;
    private String title;
    private int finishStep;
    private String description;

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getFinishStep() {
        return finishStep;
    }

    public String getDescription() {
        return description;
    }
}
