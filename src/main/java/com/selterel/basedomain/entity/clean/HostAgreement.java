/*
 * Wraps the list of BaseAgreement contracts attached to host information. The list is stored and
 * returned as given and is null until it is set.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.BaseAgreement;

import java.util.List;

/**
 * Desc : 主播信息的授权协议
 */
public class HostAgreement {

    private List<BaseAgreement> contracts;

    public List<BaseAgreement> getContracts() {
        return contracts;
    }

    public void setContracts(List<BaseAgreement> contracts) {
        this.contracts = contracts;
    }
}
