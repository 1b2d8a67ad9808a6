package com.selviren.liveroom.module.live.common.gift;

import com.selviren.liveroom.base.record.BaseRecord;

public class SelectedGiftRecord extends BaseRecord {
}
