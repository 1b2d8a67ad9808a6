package com.selviren.liveroom.module.live.common.contribution;

import com.selviren.liveroom.base.record.BaseRecord;

public class FriendsRecord extends BaseRecord {
}
