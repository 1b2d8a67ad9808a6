package com.selviren.liveroom.chat.record;

import java.util.HashMap;
import java.util.Map;

/**
 * What a chat send carries: room, text (or emoji id), receiver, message type, the private flag,
 * and extra parameters for the server ("undefined" ones, such as the paid barrage "type").
 */
public class ChatParamsRecord {
    private String roomId;
    private String content;
    private String toId;
    private String type;
    private boolean inPrivate;
    private boolean payMsg;
    private final Map<String, Object> undefined = new HashMap<>();

    public static ChatParamsRecord defaultChatParams(String roomId, String content, String toId, String type) {
        ChatParamsRecord record = new ChatParamsRecord();
        record.roomId = roomId;
        record.content = content;
        record.toId = toId;
        record.type = type;
        return record;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }

    public String getToId() {
        return toId;
    }

    public String getType() {
        return type;
    }

    /**
     * The private flag as the servers take it: "true" or "false".
     */
    public String getPrivate() {
        return String.valueOf(inPrivate);
    }

    public void setPrivate(boolean inPrivate) {
        this.inPrivate = inPrivate;
    }

    public boolean isPayMsg() {
        return payMsg;
    }

    public void setPayMsg(boolean payMsg) {
        this.payMsg = payMsg;
    }

    public Map<String, Object> getUndenfined() {
        return undefined;
    }

    public void addUndenfinedParameter(String key, Object value) {
        undefined.put(key, value);
    }
}
