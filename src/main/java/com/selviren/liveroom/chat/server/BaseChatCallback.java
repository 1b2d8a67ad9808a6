package com.selviren.liveroom.chat.server;

/**
 * Marker of the listeners a chat parser delivers its records to; each parser declares the
 * callback interface it calls (extending this one).
 */
public interface BaseChatCallback {
}
