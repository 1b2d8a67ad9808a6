package com.selterel.tga.net.bean.entity;

/**
 * An answer of the older API that carries one value: status and message, and the value itself in
 * result (the game page's user token for ApiClient.getU9Token).
 */
public class ResultBean {

    public Integer status;
    private String msg;
    private String result;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
