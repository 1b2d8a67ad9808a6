package com.selviren.liveroom.module.live.common.giftlayer;

/**
 * 礼物框对外调用的接口
 */
public interface GiftEvent {
    /**
     * 广告点击
     */
    interface OnClickAdvert{
        /**
         * 广告点击
         * @param webHolerId 场次id
         * @param webHolderName 场次名
         */
        void onClickAdvert(String webHolerId, String webHolderName);
    }
}
