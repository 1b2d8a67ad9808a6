package com.selviren.liveroom.chat.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class PkEndEntity extends BaseRecord {
}
