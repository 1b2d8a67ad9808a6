package com.selterel.tga.clean.suipaipush.privateroom;

/**
 * A private-room dialog (password or paid room) as its presenter drives it.
 */
public interface PrivateRoomView {

    /** code 0: set (isSet) or cancelled; else a PrivateRoomConstants.ERROR_MAP code. */
    void onSetResult(int code, boolean isSet);

    void showLoading(boolean isShow);
}
