package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class GuardEntity implements Serializable {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
