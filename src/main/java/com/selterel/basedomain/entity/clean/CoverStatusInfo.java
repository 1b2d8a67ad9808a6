/*
 * Pairs an apiVersion string with a CoverStatus payload through plain accessors. It is
 * Serializable, so serializing an instance whose data is not null also requires CoverStatus to be
 * serializable.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Desc：封面状态详情
 */
public class CoverStatusInfo implements Serializable {

    private String apiVersion;
    private CoverStatus data;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public CoverStatus getData() {
        return data;
    }

    public void setData(CoverStatus data) {
        this.data = data;
    }

}
