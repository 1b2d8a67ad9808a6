package com.selterel.basedomain.entity;

import java.io.Serializable;

/** One spend record of the user's xcoin account: what it was for, how much, and when (seconds). */
public class ConsumerDetails implements Serializable {
    private String desc;
    private String amount;
    private long createTime;

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
