package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class RanksBean implements Serializable {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
