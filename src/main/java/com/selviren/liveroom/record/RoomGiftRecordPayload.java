package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * The room's received gifts.
 */
public class RoomGiftRecordPayload extends BaseRecord {
    private List<RoomGiftRecord> items;

    public List<RoomGiftRecord> getItems() {
        return items;
    }
}
