package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * The room's vehicle list.
 */
public class CardListRecord extends BaseRecord {
    private List<UserCarRecord> data;

    public List<UserCarRecord> getData() {
        return data;
    }
}
