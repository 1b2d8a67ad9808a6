package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A red packet cached in the join reply.
 */
public class JoinRedPacketRecord extends BaseRecord {
    private RedpacketRecord msg;

    public RedpacketRecord getMsg() {
        return msg;
    }
}
