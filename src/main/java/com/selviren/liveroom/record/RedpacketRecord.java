package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A red packet of the room: type (common/summon), level, id, status 1 open, creation time.
 */
public class RedpacketRecord extends BaseRecord {
    private int redEnvelopeId;
    private int type;
    private int level;
    private int status;
    private long createTime;
    private String open;
    private boolean mayClick;
    public static final int COMMON_REDENVELOPE = 1;
    public static final int SUMMON_REDENVELOPE = 2;

    public int getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOpen() {
        return open;
    }

    public boolean isMayClick() {
        return mayClick;
    }

    public void setMayClick(boolean mayClick) {
        this.mayClick = mayClick;
    }
}
