package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Result of robbing a red packet: result code and amount won.
 */
public class RedpacketResultRecord extends BaseRecord {
    private int result;
    private double content;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public double getContent() {
        return content;
    }
}
