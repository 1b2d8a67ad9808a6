package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class HistoryData implements Serializable {
    private History history;

    public History getHistory() {
        return history;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    private String serialNum;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    /** The identity check the application goes through (Sesame.SDKTYPE_ZHIMA or SDKTYPE_SUNING); 0 when unset. */
    private int sdkType;

    public int getSdkType() {
        return sdkType;
    }
}
