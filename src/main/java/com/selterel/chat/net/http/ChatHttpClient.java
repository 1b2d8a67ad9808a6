package com.selterel.chat.net.http;

/**
 * The HTTP client a ChatServ reads through (the app hands its own, see OkHttpMsgClient).
 */
public interface ChatHttpClient {
    ChatCall createCall(ChatRequest request);
}
