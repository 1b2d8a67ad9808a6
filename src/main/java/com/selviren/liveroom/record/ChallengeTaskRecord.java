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

    public ChallengeTaskRecord() {
    }

    public ChallengeTaskRecord(int stage, int progress, String day) {
        this.stage = stage;
        this.progress = progress;
        this.day = day;
    }
}
