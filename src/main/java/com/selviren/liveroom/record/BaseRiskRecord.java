package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply envelope of the risk-checked calls (gift sending, red packets, medals):
 * {"code":0,"message":"","data":...}; RiskServerCallback passes data on when code is 0.
 */
public class BaseRiskRecord<T> extends BaseRecord {
    private int code = -1;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
