package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

/**
 * Sports VIP of a user card.
 */
public class SportVip implements Serializable {
    private int type;
    private long expire;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
