package com.selterel.tga.data.entity;

import java.io.Serializable;

public class UserStealthly implements Serializable {
    private boolean isHide;

    public boolean isIsHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }
}
