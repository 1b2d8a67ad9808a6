/*
 * Holds one advert as five Serializable fields: an advert URL, an id (Aid), a Duration, a monitor
 * code and a target URL code. There is no declared serialVersionUID, so Java computes one from the
 * class structure. Any field change then makes older serialized forms unreadable.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * 点播广告类
 */
public class VideoAdvertEntity implements Serializable {

    private String AdvertisingUrl;
    private int Aid;
    private int Duration;
    private String MonitorCode;
    private String TargetUrlCode;

    public String getAdvertisingUrl() {
        return AdvertisingUrl;
    }

    public void setAdvertisingUrl(String AdvertisingUrl) {
        this.AdvertisingUrl = AdvertisingUrl;
    }

    public int getAid() {
        return Aid;
    }

    public void setAid(int Aid) {
        this.Aid = Aid;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getMonitorCode() {
        return MonitorCode;
    }

    public void setMonitorCode(String MonitorCode) {
        this.MonitorCode = MonitorCode;
    }

    public String getTargetUrlCode() {
        return TargetUrlCode;
    }

    public void setTargetUrlCode(String TargetUrlCode) {
        this.TargetUrlCode = TargetUrlCode;
    }


}
