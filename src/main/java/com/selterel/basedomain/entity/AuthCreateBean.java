package com.selterel.basedomain.entity;

import java.io.Serializable;

public class AuthCreateBean implements Serializable {
    private String serialNum;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
