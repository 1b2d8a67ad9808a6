package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;

/**
 * A gift of the panel: its config with the consume type (1021 bag) and the count owned.
 */
public class GiftAbundantRecord extends BaseRecord {
    private GiftConfigRecord giftConfigRecord;
    private PolymerProgressRecord polymerProgressRecord;
    private int type;
    private int count;

    public GiftConfigRecord getGiftConfigRecord() {
        return giftConfigRecord;
    }

    public void setGiftConfigRecord(GiftConfigRecord giftConfigRecord) {
        this.giftConfigRecord = giftConfigRecord;
    }

    public PolymerProgressRecord getPolymerProgressRecord() {
        return polymerProgressRecord;
    }

    public void setPolymerProgressRecord(PolymerProgressRecord polymerProgressRecord) {
        this.polymerProgressRecord = polymerProgressRecord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public GiftAbundantRecord() {
    }
    
    public GiftAbundantRecord(GiftConfigRecord giftConfigRecord) {
        this.giftConfigRecord = giftConfigRecord;
    }
}
