/*
 * The four rules for choosing whether operational activities, adverts or both are shown.
 */
package com.selterel.livecore.live.advert;

public enum AdvertVisiblePriority {

    ONLY_ACTIVITY,                //只显示运营活动
    ONLY_ADVERT,                  //只显示广告
    PRIORITY_ACTIVITY,            //运营活动优先显示
    ACTIVITY_AND_ADVERT,          //运营活动与广告都显示
}
