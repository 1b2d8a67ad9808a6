package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class Game implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
