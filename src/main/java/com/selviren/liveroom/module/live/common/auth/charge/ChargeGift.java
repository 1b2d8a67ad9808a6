package com.selviren.liveroom.module.live.common.auth.charge;

import com.selviren.liveroom.base.record.BaseRecord;

public class ChargeGift extends BaseRecord {
}
