package com.selterel.livecore.ws.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selterel.chat.ChatFactory;
import com.selterel.chat.WsStatus;

/**
 * Reads the state frames of the room chat server: {"status":"joined"} when the server accepted
 * the line, {"status":"kicked"} or {"status":"refused"} when it ended the session. Every other
 * frame is a message (null).
 */
public class ChatStatusParser implements ChatFactory.StatusParser {

    @Override
    public WsStatus parse(String frame) {
        if (frame == null || !frame.contains("\"status\"")) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(frame);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonElement status = element.getAsJsonObject().get("status");
            if (status == null || !status.isJsonPrimitive()) {
                return null;
            }
            switch (status.getAsString()) {
                case "joined":
                    return WsStatus.CONNECTED;
                case "kicked":
                case "refused":
                    return WsStatus.DISCONNECTED;
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
