package com.selterel.chat.net.http;

import java.io.IOException;

/**
 * The outcome of a ChatCall run in the background.
 */
public interface ChatCallback {
    void onFailure(IOException exception);

    void onResponse(ChatResponse response);
}
