package com.selterel.livenet.bean;

import java.io.Serializable;

public class ReviveNumBean implements Serializable {
    private String chs;

    public String getChs() {
        return chs;
    }

    public void setChs(String chs) {
        this.chs = chs;
    }
    private String isRelive;

    public String getIsRelive() {
        return isRelive;
    }

    public void setIsRelive(String isRelive) {
        this.isRelive = isRelive;
    }
}
