package com.selterel.tga.net.api;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LiveChatMessageBundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a room chat poll's answer {from, next, list: [messages]} into a LiveChatMessageBundle; a
 * missing from/next keeps 0 and 3 seconds.
 */
public class ChatResponseParser {

    private final Gson gson = new Gson();

    public LiveChatMessageBundle parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        LiveChatMessageBundle bundle = new LiveChatMessageBundle();
        bundle.from = json.optLong("from", 0);
        bundle.next = json.optLong("next", 3);
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            bundle.list.add(gson.fromJson(list.getJSONObject(i).toString(), LiveChatMessage.class));
        }
        return bundle;
    }
}
