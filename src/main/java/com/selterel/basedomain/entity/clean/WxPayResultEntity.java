/*
 * Holds one recharge result: the amount, the recharge id and a success flag, through plain
 * accessors.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class WxPayResultEntity implements Serializable {
    //充值金额
    private float price;
    //充值Id
    private int rechargeId;
    //是否为成功 0 失败；1 成功
    private int isSuccess;

    public float getPrice() {
        return price;
    }

    /**
     * price is a float, so an amount such as 0.1 is stored only approximately.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    /**
     * Returns the raw int with no check that it is 0 or 1.
     */
    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }


}
