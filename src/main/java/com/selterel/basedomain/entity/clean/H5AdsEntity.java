package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class H5AdsEntity implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
