package com.selterel.datareport.upload;

public class ReportManager {
    private boolean customInterval;

    public boolean isCustomInterval() {
        return customInterval;
    }

    public void setCustomInterval(boolean customInterval) {
        this.customInterval = customInterval;
    }
}
