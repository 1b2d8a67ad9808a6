package com.selterel.chat.net.http;

import java.io.IOException;

/**
 * One HTTP request of a chat, run at once on the calling thread, or cancelled.
 */
public interface ChatCall {
    ChatResponse execute() throws IOException;

    void cancel();
}
