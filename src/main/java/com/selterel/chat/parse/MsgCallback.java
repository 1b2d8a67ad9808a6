package com.selterel.chat.parse;

/**
 * Receives each parsed chat message (its type and parsed data).
 */
public interface MsgCallback {
    void getMsg(ParseResult<Object> result);
}
