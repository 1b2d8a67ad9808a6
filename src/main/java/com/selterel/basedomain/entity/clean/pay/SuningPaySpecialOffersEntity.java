package com.selterel.basedomain.entity.clean.pay;

import java.io.Serializable;

public class SuningPaySpecialOffersEntity implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
