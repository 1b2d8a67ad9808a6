package com.selterel.tga.clean.suipaipush.start;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.CoverStatus;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;

/**
 * The start page of a camera live as its presenter drives it.
 */
public interface LiveStartView {

    void onLocationChanged(String address, double latitude, double longitude);

    void onLocationCleared();

    void onRoomInfoLoaded(LivingRoomInfo roomInfo);

    void onLoadError();

    void onCoverStatusChanged(boolean isReady, CoverStatus info);

    void onStateChanged(boolean live);

    /** result 0: the room's private setting (type 1 password, 2 paid) */
    void onPrivateConfigChanged(int result, PrivateConfigBean config);

    /** The screen-capture start page: the room's watermark picture is (or failed to be) ready. */
    default void onWatermarkCreated(boolean result) {
    }
}
