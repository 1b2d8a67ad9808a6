package com.selterel.tga.utils;

/** The analytics events of the player and the rooms. */
public interface IUMEvent {
    void onEventWSPlayType(String type, String url);

    void onEventLiveEnd(String roomId);

    void onEventDnsPlay(byte result, String errorMsg);

    void onEventRoomAppStatusV2(String roomid);
}
