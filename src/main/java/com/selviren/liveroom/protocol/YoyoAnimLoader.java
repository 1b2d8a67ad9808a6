/*
 * Declares a gift animation loader with setup, a check for an animation file by gift and kind,
 * callback-based loading of magic gift configs, and release.
 */
package com.selviren.liveroom.protocol;

import android.content.Context;

import com.selviren.liveroom.giftanim.AnimCallback;
import com.selviren.liveroom.giftanim.MagicGiftConfigRecord;

/**
 * 礼物动画loader
 */
public  interface YoyoAnimLoader  {

    /**
     * Values for the type argument of isAnimFileExist.
     */
    int GIFT_TYPE_COMMON = 1; //普通礼物动画
    int GIFT_TYPE_LARGE = 2;  //大礼物动画
    int GIFT_TYPE_MAGIC = 3;  //魔法礼物动画

    void init(Context context);
    boolean isAnimFileExist(String giftId, int type, String giftAnimUrl);
    void loadMagicGift(String giftId, AnimCallback<MagicGiftConfigRecord> callback);

    void release();
}
