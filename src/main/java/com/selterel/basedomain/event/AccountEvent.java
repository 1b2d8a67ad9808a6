package com.selterel.basedomain.event;

import java.io.Serializable;

public class AccountEvent implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
