package com.selterel.chat.parse;

import java.util.List;

/**
 * Names the message types it parses and makes their parser.
 */
public interface ParseSupplier {
    List<String> getParseTypes();

    ParseMethod<?> createParseMethod();
}
