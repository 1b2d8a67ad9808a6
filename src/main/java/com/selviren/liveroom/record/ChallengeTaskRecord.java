package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * The host's challenge task: id, name, day, stage and progress (0-100).
 */
public class ChallengeTaskRecord extends BaseRecord {
    public String id;
    public String name;
    public String day;
    public int stage;
    public int progress;
}
