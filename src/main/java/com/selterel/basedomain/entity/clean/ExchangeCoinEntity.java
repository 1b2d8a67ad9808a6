/*
 * Carries coin figures for exchange: the balance, the amount already exchanged, the amount still
 * exchangeable, an organisation limit with an organisation-anchor flag, and an xcoin value. The
 * class only stores these values and derives none of them from another. Any relation between them,
 * such as remaining versus limit, must be set up by whoever fills the object.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Desc：瞬发可兑换龙币值
 *
 */

public class ExchangeCoinEntity implements Serializable {
    private long coin; // 瞬发余额量
    private long aleadyExchangeCoin; // 已兑换的龙币值
    private long leftExchangeCoin; // 可兑换余额
    private long orgLimitedCoin; //机构兑换限额
    private boolean isOrgAnchor; //是否是机构主播
    private long xcoin;

    public long getCoin() {
        return coin;
    }

    /**
     * The setters take int while the fields are long, so each value is widened when it is stored.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getAleadyExchangeCoin() {
        return aleadyExchangeCoin;
    }

    public void setAleadyExchangeCoin(int alreadyExchangeCoin) {
        this.aleadyExchangeCoin = alreadyExchangeCoin;
    }

    public long getLeftExchangeCoin() {
        return leftExchangeCoin;
    }

    public void setLeftExchangeCoin(int leftExchangeCoin) {
        this.leftExchangeCoin = leftExchangeCoin;
    }

    public long getOrgLimitedCoin() {
        return orgLimitedCoin;
    }

    public void setOrgLimitedCoin(int orgLimitedCoin) {
        this.orgLimitedCoin = orgLimitedCoin;
    }

    public boolean isOrgAnchor() {
        return isOrgAnchor;
    }

    public void setOrgAnchor(boolean orgAnchor) {
        isOrgAnchor = orgAnchor;
    }

    public long getXcoin() {
        return xcoin;
    }

    public void setXcoin(int xcoin) {
        this.xcoin = xcoin;
    }
}
