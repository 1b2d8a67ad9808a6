package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class PrivateConfigBean implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The answer to a change: 0 done, else a PrivateRoomConstants.ERROR_MAP code. */
    private int code;

    public int getCode() {
        return code;
    }
}
