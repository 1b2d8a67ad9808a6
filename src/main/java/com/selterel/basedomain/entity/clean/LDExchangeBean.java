/*
 * Carries the reply to a bean exchange: the user's balance, the beans left and a result code. The
 * amounts are kept as strings, so callers parse them before doing any arithmetic.
 */
package com.selterel.basedomain.entity.clean;

/**
 * desc: 乐豆兑换使用的类实体。
 */


public class LDExchangeBean {

    private String userBalance;
    private String leftBean;

    /**
     * Result code of the exchange. It stays 0 unless it is set.
     */
    private int code;

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getLeftBean() {
        return leftBean;
    }

    public void setLeftBean(String leftBean) {
        this.leftBean = leftBean;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
