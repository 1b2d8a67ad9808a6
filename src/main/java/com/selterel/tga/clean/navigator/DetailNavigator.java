package com.selterel.tga.clean.navigator;

import android.app.Activity;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.tga.activity.WebViewActivity;

/**
 * The user centre's detail pages: the third (big) card campaign and the host certification's
 * application, both pages of the web host.
 */
public class DetailNavigator {

    private static Activity opener;

    public static void openThirdCard(Activity activity) {
        if (activity == null) return;
        opener = activity;
        WebViewActivity.open(activity, "大卡", ApiUrls.baseUrl("m") + "i/thirdcard", "thirdcard");
    }

    public static void openAnchorAuthentication(Activity activity, String serialNum) {
        if (activity == null) return;
        opener = activity;
        WebViewActivity.open(activity, "主播认证", ApiUrls.baseUrl("m") + "i/anchorauth?serialNum=" + serialNum, "anchorauth");
    }

    private static final String[] BILL_TITLES = {"充值明细", "兑换明细", "消费记录", "收礼明细"};
    private static final String[] REWARD_TITLES = {"中奖明细", "系统赠送"};

    /** The user's bills, a page of the web host: 0 recharges, 1 exchanges, 2 spending, 3 gifts received. */
    public static void startBillDetail(Activity activity, int type) {
        if (activity == null || type < 0 || type >= BILL_TITLES.length) return;
        WebViewActivity.open(activity, BILL_TITLES[type], ApiUrls.baseUrl("m") + "i/bill?type=" + type, "bill");
    }

    /** The user's rewards, a page of the web host: 0 winnings, 1 system gifts. */
    public static void startRewardDetail(Activity activity, int type) {
        if (activity == null || type < 0 || type >= REWARD_TITLES.length) return;
        WebViewActivity.open(activity, REWARD_TITLES[type], ApiUrls.baseUrl("m") + "i/reward?type=" + type, "reward");
    }

    /** The recharge screen's detail link: the user's bills of that type. */
    public static void openDetail(Activity activity, int type) {
        startBillDetail(activity, type);
    }

    /** Forgets the screen that opened a page when it goes away. */
    public static void release(Activity activity) {
        if (opener == activity) opener = null;
    }
}
