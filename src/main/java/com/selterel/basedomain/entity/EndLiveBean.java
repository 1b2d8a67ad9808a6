/*
 * Plain data holder for the figures shown when a live broadcast ends: peak online count, income,
 * new subscriptions, plus free-text reason and duration strings.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class EndLiveBean implements Serializable {
    private int maxOnlineCount;//最高在线人数
    private String income;//收益
    private int increaseSubCount;//新增订阅数
    /**
     * Not covered by the three-argument constructor; stays null unless set.
     */
    private String reason;
    private String duration;

    public EndLiveBean() {
    }

    /**
     * Fills only the three numeric/summary fields; `reason` and `duration` remain null here.
     */
    public EndLiveBean(int maxOnlineCount, String income, int increaseSubCount) {
        this.maxOnlineCount = maxOnlineCount;
        this.income = income;
        this.increaseSubCount = increaseSubCount;
    }

    public int getMaxOnlineCount() {
        return maxOnlineCount;
    }

    public void setMaxOnlineCount(int maxOnlineCount) {
        this.maxOnlineCount = maxOnlineCount;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getIncreaseSubCount() {
        return increaseSubCount;
    }

    public void setIncreaseSubCount(int increaseSubCount) {
        this.increaseSubCount = increaseSubCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
