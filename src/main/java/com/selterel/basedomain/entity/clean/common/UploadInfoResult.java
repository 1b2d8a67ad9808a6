package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class UploadInfoResult implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    private String[] msg;

    public String[] getMsg() {
        return msg;
    }

    public void setMsg(String[] msg) {
        this.msg = msg;
    }
}
