package com.selterel.chat;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Everything one chat line needs: where to connect (host, secure), who connects (uid, token,
 * deviceId, version), to which room, and how to reconnect. port names the line: "1" is the main
 * line, any other value a backup line.
 */
public class ChatConfig {

    final boolean autoReconnect;
    final int chatType;
    final String token;
    final String uid;
    final String host;
    final String deviceId;
    final String version;
    final String roomId;
    final Map<String, String> extras;
    final long reconnectInterval;
    final boolean secure;
    final String port;
    final String mode;

    private ChatConfig(Builder b) {
        autoReconnect = b.autoReconnect;
        chatType = b.chatType;
        token = b.token;
        uid = b.uid;
        host = b.host;
        deviceId = b.deviceId;
        version = b.version;
        roomId = b.roomId;
        extras = b.extras;
        reconnectInterval = b.reconnectInterval;
        secure = b.secure;
        port = b.port;
        mode = b.mode;
    }

    public boolean isMainChat() {
        return "1".equals(port);
    }

    public String getUid() {
        return uid;
    }

    /**
     * The socket address: the host as given when it already names a ws/wss scheme, else the host
     * under ws:// (wss:// when secure), with the room and user as query parameters. Null without a
     * host.
     */
    public String buildUrl() {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String base = host.startsWith("ws://") || host.startsWith("wss://")
                ? host : (secure ? "wss://" : "ws://") + host;
        Uri.Builder builder = Uri.parse(base).buildUpon();
        append(builder, "roomId", roomId);
        append(builder, "uid", uid);
        append(builder, "token", token);
        append(builder, "deviceId", deviceId);
        append(builder, "version", version);
        append(builder, "chatType", String.valueOf(chatType));
        append(builder, "line", port);
        append(builder, "mode", mode);
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                append(builder, e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    private static void append(Uri.Builder builder, String key, String value) {
        if (key != null && value != null) {
            builder.appendQueryParameter(key, value);
        }
    }

    public static class Builder {
        private boolean autoReconnect;
        private int chatType;
        private String token;
        private String uid;
        private String host;
        private String deviceId;
        private String version;
        private String roomId;
        private Map<String, String> extras;
        private long reconnectInterval = 2000L;
        private boolean secure;
        private String port = "1";
        private String mode;

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder chatType(int chatType) {
            this.chatType = chatType;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder extras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder reconnectInterval(long reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }

        public Builder secure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder port(String port) {
            this.port = port;
            return this;
        }

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        public ChatConfig build() {
            return new ChatConfig(this);
        }
    }
}
