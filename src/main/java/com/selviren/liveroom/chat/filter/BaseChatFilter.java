package com.selviren.liveroom.chat.filter;

/**
 * A filter of incoming chat messages: returning true drops the message before it is parsed.
 */
public interface BaseChatFilter {
    boolean onFilter(String message);
}
