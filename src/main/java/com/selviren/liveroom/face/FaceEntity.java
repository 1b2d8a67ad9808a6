package com.selviren.liveroom.face;

import com.selviren.liveroom.base.record.BaseRecord;

public class FaceEntity extends BaseRecord {
}
