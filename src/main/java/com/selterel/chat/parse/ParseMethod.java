package com.selterel.chat.parse;

/**
 * Parses the raw messages of the types its ParseSupplier names.
 */
public interface ParseMethod<T> {
    ParseResult<T> parse(String type, String raw);
}
