package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Url implements Serializable {
    private String securityUrl;

    public String getSecurityUrl() {
        return securityUrl;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }
}
