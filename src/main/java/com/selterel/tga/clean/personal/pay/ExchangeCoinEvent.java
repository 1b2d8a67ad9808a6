package com.selterel.tga.clean.personal.pay;

/**
 * An exchange went through: the user's coin (long bi) balance now, and the xcoin left (-1 when
 * the exchange did not touch xcoin). The recharge tab reads the balance as coinCount, the account
 * screen as longCoin.
 */
public class ExchangeCoinEvent {
    public final long coinCount;
    public final long longCoin;
    public final long x5Coin;

    public ExchangeCoinEvent(long coinCount, long x5Coin) {
        this.coinCount = coinCount;
        this.longCoin = coinCount;
        this.x5Coin = x5Coin;
    }
}
