package com.selviren.liveroom.module.live.common.giftlayer;

/**
 * An advert of the room's topic area (activity entry or advert), with its display window.
 */
public interface Advert {
    String getId();

    String getAdVertIcon();

    String getName();

    String getTargetUrl();

    long getStartTime();

    long getEndTime();

    long getServerTime();

    boolean isShowCountTime();

    String getCountTime();

    boolean waiting();

    boolean isShow();
}
