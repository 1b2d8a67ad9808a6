package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class RecommendRoom implements Serializable {
    private boolean live;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
