package com.selterel.tga.clean.suipairoom;

/**
 * What the room page (SuipaiBasicFragment) asks of its pager screen: load the room again, leave,
 * or move to another room.
 */
public interface BasicFragmentListener {

    void onReload();

    void onBack();

    void onRoomChanged(int newRoomId);
}
