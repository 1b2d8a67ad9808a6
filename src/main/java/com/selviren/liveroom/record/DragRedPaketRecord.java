package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class DragRedPaketRecord extends BaseRecord {
    // one share of a dragon red packet: who drew it and how much, named as in DragRedPaketContent
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
