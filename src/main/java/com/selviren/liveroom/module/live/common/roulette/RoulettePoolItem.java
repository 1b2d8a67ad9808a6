package com.selviren.liveroom.module.live.common.roulette;

import com.selviren.liveroom.base.record.BaseRecord;

public class RoulettePoolItem extends BaseRecord {
}
