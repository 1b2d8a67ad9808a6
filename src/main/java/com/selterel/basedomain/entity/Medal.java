package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Medal implements Serializable {

    private String name;
    private int level;

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
