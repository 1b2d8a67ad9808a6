package com.selterel.chat.net.http;

import java.io.InputStream;

/**
 * A chat's HTTP answer: status code and body (the reader closes it).
 */
public class ChatResponse {
    private final int code;
    private final InputStream body;

    public ChatResponse(int code, InputStream body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public InputStream getBody() {
        return body;
    }
}
