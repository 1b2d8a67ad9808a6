package com.selterel.basedomain.event;

import java.io.Serializable;

public class AccountEvent implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
