package com.selterel.chat.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a chat's HTTP request.
 */
public class ChatRequestParams {
    private final Map<String, String> paramsMap = new LinkedHashMap<>();

    public ChatRequestParams put(String key, String value) {
        paramsMap.put(key, value);
        return this;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }
}
