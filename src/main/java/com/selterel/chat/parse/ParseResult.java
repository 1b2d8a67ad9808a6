package com.selterel.chat.parse;

/**
 * A parsed message: its type and data; a result without data is dropped.
 */
public class ParseResult<T> {
    private final String type;
    private final T data;

    public ParseResult(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
