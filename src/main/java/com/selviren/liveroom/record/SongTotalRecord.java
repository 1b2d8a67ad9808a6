/*
 * Holds a list of SongRecord entries along with a total item count that is kept apart from the
 * list's size.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class SongTotalRecord extends BaseRecord {
    private List<SongRecord> list;
    private int totalItems;

    public List<SongRecord> getList() {
        return list;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
