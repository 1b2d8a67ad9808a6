package com.selterel.chat.net.http;

/**
 * A chat's HTTP request: address, method ("GET" or "POST") and its form fields.
 */
public class ChatRequest {
    private final String url;
    private final String method;
    private final ChatRequestParams params;

    public ChatRequest(String url, String method, ChatRequestParams params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public ChatRequestParams getParams() {
        return params;
    }
}
