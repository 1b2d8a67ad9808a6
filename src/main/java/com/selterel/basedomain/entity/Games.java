package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Games implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
