package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class ToastEvent implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
