package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Photo implements Serializable {
    private String path;

    public Photo() {
    }

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
