package com.selviren.liveroom.module.live.common.msgsend;

import com.selviren.liveroom.base.record.BaseRecord;

public class MsgEntry extends BaseRecord {
}
