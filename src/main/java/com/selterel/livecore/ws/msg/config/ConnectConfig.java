package com.selterel.livecore.ws.msg.config;

import com.selterel.livecore.ws.msg.request.ChatRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A room chat request built field by field: the room and user (uid, token) as a ChatRequest, and
 * the room's host, host name, grade and connect type as its extras.
 */
public class ConnectConfig extends ChatRequest {

    private ConnectConfig(Builder builder) {
        super(builder.roomId, builder.uid, builder.token, null, null, builder.extras);
    }

    public static class Builder {
        private String roomId;
        private long uid;
        private String token;
        private final Map<String, String> extras = new HashMap<>();

        public Builder type(int type) {
            extras.put("type", String.valueOf(type));
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        /** A uid that is not a number (signed out: empty) joins as a guest, uid 0. */
        public Builder uid(String uid) {
            try {
                this.uid = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                this.uid = 0;
            }
            return this;
        }

        public Builder anchorId(String anchorId) {
            extras.put("anchorId", anchorId);
            return this;
        }

        public Builder anchorName(String anchorName) {
            extras.put("anchorName", anchorName);
            return this;
        }

        public Builder roomGrade(int roomGrade) {
            extras.put("roomGrade", String.valueOf(roomGrade));
            return this;
        }

        public ConnectConfig build() {
            return new ConnectConfig(this);
        }
    }
}
