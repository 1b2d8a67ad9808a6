/*
 * Serializable holder for coin-exchange figures: the coin total, the amounts already exchanged and
 * left to exchange, a limit for the org case, a flag for whether the account is an org anchor, and
 * an xcoin value. Every field has a plain getter and setter, and nothing here checks that the
 * figures agree with each other.
 */
package com.selterel.account.entity;

import java.io.Serializable;

public class ExchangeCoinEntity implements Serializable {
    private int coin;
    private int aleadyExchangeCoin;
    private int leftExchangeCoin;
    private int orgLimitedCoin;
    /**
     * The boolean's accessors are isOrgAnchor and setOrgAnchor, so tools that go by accessors see
     * the property as orgAnchor.
     */
    private boolean isOrgAnchor;
    private int xcoin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getAleadyExchangeCoin() {
        return aleadyExchangeCoin;
    }

    public void setAleadyExchangeCoin(int aleadyExchangeCoin) {
        this.aleadyExchangeCoin = aleadyExchangeCoin;
    }

    public int getLeftExchangeCoin() {
        return leftExchangeCoin;
    }

    public void setLeftExchangeCoin(int leftExchangeCoin) {
        this.leftExchangeCoin = leftExchangeCoin;
    }

    public int getOrgLimitedCoin() {
        return orgLimitedCoin;
    }

    public void setOrgLimitedCoin(int orgLimitedCoin) {
        this.orgLimitedCoin = orgLimitedCoin;
    }

    public boolean isOrgAnchor() {
        return isOrgAnchor;
    }

    /**
     * Assigning without "this." works here because the parameter is named orgAnchor rather than
     * isOrgAnchor.
     */
    public void setOrgAnchor(boolean orgAnchor) {
        isOrgAnchor = orgAnchor;
    }

    public int getXcoin() {
        return xcoin;
    }

    public void setXcoin(int xcoin) {
        this.xcoin = xcoin;
    }
}
