/*
 * Groups a host's HistoryData with their HostAgreement so both travel as one object. Each is held
 * by reference and stays null until its setter is called.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.HistoryData;

public class HostAuthInfo {

    private HistoryData historyData;
    private HostAgreement hostAgreement;

    public HistoryData getHistoryData() {
        return historyData;
    }

    public void setHistoryData(HistoryData historyData) {
        this.historyData = historyData;
    }

    public HostAgreement getHostAgreement() {
        return hostAgreement;
    }

    public void setHostAgreement(HostAgreement hostAgreement) {
        this.hostAgreement = hostAgreement;
    }
}
