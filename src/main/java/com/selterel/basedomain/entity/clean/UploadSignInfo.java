package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class UploadSignInfo implements Serializable {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
