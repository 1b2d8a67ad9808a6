package com.selterel.tga.clean.personal.pay;

import android.app.Activity;

/**
 * The way to the x-coin exchange: the recharge screen on its exchange tab (1).
 */
public class ExchangeNavigator {

    static final int EXCHANGE_TAB = 1;

    public static ExchangeNavigator create() {
        return new ExchangeNavigator();
    }

    public void start(Activity activity) {
        QtRechargeExchangeActivity.getInstance().withTabIndex(EXCHANGE_TAB).start(activity);
    }
}
