package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class QuizBaseMyInfo implements Serializable {
    private String bean;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
