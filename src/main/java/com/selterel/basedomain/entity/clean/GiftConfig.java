package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class GiftConfig implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private double appbsPic;

    public double getAppbsPic() {
        return appbsPic;
    }

    public void setAppbsPic(double appbsPic) {
        this.appbsPic = appbsPic;
    }
}
