package com.selterel.chat;

import com.selterel.chat.event.ChatEvent;

/**
 * Receives every chat message once, whichever line it came in on.
 */
public interface MessageHandler {
    void onMessage(ChatEvent event);
}
