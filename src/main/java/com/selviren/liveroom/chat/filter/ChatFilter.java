package com.selviren.liveroom.chat.filter;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Drops what can't be a chat message: empty text, text that is not a JSON object, or an object
 * without a "type".
 */
public class ChatFilter implements BaseChatFilter {

    @Override
    public boolean onFilter(String message) {
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        try {
            return !new JSONObject(message).has("type");
        } catch (Exception e) {
            return true;
        }
    }
}
