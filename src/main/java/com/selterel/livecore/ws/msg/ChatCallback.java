package com.selterel.livecore.ws.msg;

import com.selterel.chat.event.ChatEvent;

/**
 * Receives the room's chat messages, each once, on the main thread.
 */
public interface ChatCallback {
    void onMessage(ChatEvent event);
}
