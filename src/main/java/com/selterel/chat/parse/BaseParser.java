package com.selterel.chat.parse;

/**
 * A parser in two steps: parseRawString reads the message, parseResult decides what is delivered
 * (by default the read data under the message's type).
 */
public abstract class BaseParser<T> implements ParseMethod<T> {

    public abstract T parseRawString(String rawString);

    public ParseResult<T> parseResult(ParseModel<T> model) {
        return new ParseResult<>(model.getType(), model.getData());
    }

    @Override
    public ParseResult<T> parse(String type, String raw) {
        return parseResult(new ParseModel<>(type, raw, parseRawString(raw)));
    }
}
