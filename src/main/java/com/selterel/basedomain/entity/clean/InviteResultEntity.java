package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class InviteResultEntity implements Serializable {
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
    private String userRewards;

    public String getUserRewards() {
        return userRewards;
    }

    public void setUserRewards(String userRewards) {
        this.userRewards = userRewards;
    }
}
