/*
 * Wraps a single bank list payload, held in data and null until it is set.
 */
package com.selterel.basedomain.entity.clean;

/**
 * @Description 银行列表
 */

public class BankList {
    private BankListData data;

    public BankListData getData() {
        return data;
    }

    public void setData(BankListData data) {
        this.data = data;
    }
}
