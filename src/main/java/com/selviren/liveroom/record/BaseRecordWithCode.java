package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Common reply envelope of the platform servers: {"code":0,"error":"","totalCount":n,"data":...};
 * code 0 means success.
 */
public class BaseRecordWithCode<T> extends BaseRecord {
    private int code = -1;
    private String error;
    private int totalCount;
    private T data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public T getData() {
        return data;
    }
}
