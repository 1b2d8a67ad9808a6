package com.selviren.liveroom.module.live.common.gift;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;

/**
 * The gift selected in the gift panel: the gift, where it sits (tab, page, position) and how many may be sent.
 */
public class SelectedGiftRecord extends BaseRecord {
    public GiftAbundantRecord gift;
    public String tabName;
    public int pageIndex;
    public int position;
    public int maxNum;

    public GiftAbundantRecord getGift() {
        return gift;
    }

    public void setGift(GiftAbundantRecord gift) {
        this.gift = gift;
    }
}
