package com.selterel.livecore.gift.envelope.giftenvelope.drawresult;

import android.util.SparseArray;

/**
 * What the draw dialog says for a draw's result code: 0 won, 350001 none left (too slow), 350002
 * expired, 350004 already drawn, 100017 phone binding needed.
 */
public final class DrawResultMessages {

    public static final SparseArray<String> messages = new SparseArray<>();

    static {
        messages.put(0, "恭喜你抢到了");
        messages.put(350001, "手慢了，礼物已被抢完");
        messages.put(350002, "该红包已经过期");
        messages.put(350004, "你已经抢过这个红包了");
        messages.put(100017, "请先绑定手机号");
    }

    private DrawResultMessages() {
    }
}
