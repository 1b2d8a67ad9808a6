/*
 * Wraps a recharge result code. isSuccess is true only when the code equals SUCCESS, so FAIL and
 * any other value count as failure.
 */
package com.selterel.basedomain.event;

/**
 * 充值回调事件
 */

public class RechargeEvent {

    /**
     * 充值成功
     */
    public static final int SUCCESS = 1;

    /**
     * 充值失败
     */
    public static final int FAIL = 2;

    private int code;

    public RechargeEvent(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return SUCCESS == code;
    }
}
