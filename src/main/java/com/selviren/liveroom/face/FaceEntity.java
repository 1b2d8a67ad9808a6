package com.selviren.liveroom.face;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * An emoji: local resource id or remote url, name and the vip level needed.
 */
public class FaceEntity extends BaseRecord {
    private int resId;
    private String resUrl;
    private String name;
    private int vipType;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
