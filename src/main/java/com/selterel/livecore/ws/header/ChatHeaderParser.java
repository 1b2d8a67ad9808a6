package com.selterel.livecore.ws.header;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.chat.client.ChatClient;

/**
 * Reads the envelope of a room message frame, the one the app's chat servers push:
 * {"messageType":"chat","baseInfo":{"uuid":"m-1","sendUid":"42","sendTime":..},"message":{...}}.
 * messageType is required; baseInfo and message may be missing. Anything else (not JSON, not an
 * object, no messageType) is not a message.
 */
public class ChatHeaderParser implements ChatClient.HeaderParser {

    @Override
    public ChatClient.Header parse(String frame) {
        JsonObject object;
        try {
            JsonElement element = JsonParser.parseString(frame);
            if (!element.isJsonObject()) {
                return null;
            }
            object = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String type = string(object, "messageType");
        if (type == null) {
            return null;
        }
        JsonElement base = object.get("baseInfo");
        JsonObject baseInfo = base != null && base.isJsonObject() ? base.getAsJsonObject() : new JsonObject();
        JsonElement data = object.get("message");
        String body = data == null || data.isJsonNull() ? null
                : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        return new ChatClient.Header(type, string(baseInfo, "uuid"), string(baseInfo, "sendUid"), body);
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
