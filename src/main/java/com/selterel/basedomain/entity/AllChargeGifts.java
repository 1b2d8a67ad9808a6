package com.selterel.basedomain.entity;

import java.util.List;

import java.io.Serializable;

public class AllChargeGifts implements Serializable {
    private List<Gifts> allChargeGifts;

    public List<Gifts> getAllChargeGifts() {
        return allChargeGifts;
    }

    public void setAllChargeGifts(List<Gifts> allChargeGifts) {
        this.allChargeGifts = allChargeGifts;
    }

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
