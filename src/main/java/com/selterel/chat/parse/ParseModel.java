package com.selterel.chat.parse;

/**
 * A message on its way through a parser: its type, the raw text and what parseRawString made of it.
 */
public class ParseModel<T> {
    private final String type;
    private final String raw;
    private final T data;

    public ParseModel(String type, String raw, T data) {
        this.type = type;
        this.raw = raw;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getRaw() {
        return raw;
    }

    public T getData() {
        return data;
    }
}
