package com.selterel.chat;

/**
 * What chat to follow: a live room's push chat (chat type 1 or 2, over a websocket at url, in a
 * group), or a replay's chat (type 3, read in steps of interval seconds, at most maxCache lines a
 * step, as progress moves).
 */
public class ChatRequest {
    public static final int TYPE_REPLAY = 3;

    private int chatType;
    private int type;
    private String roomId;
    private String group;
    private String url;
    private ProgressProvider progress;
    private int interval = 10;
    private int maxCache = 100;

    public int getChatType() {
        return chatType;
    }

    public int getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGroup() {
        return group;
    }

    public String getUrl() {
        return url;
    }

    public ProgressProvider getProgress() {
        return progress;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxCache() {
        return maxCache;
    }

    public static class Builder {
        private final ChatRequest request = new ChatRequest();

        public Builder setChatType(int chatType) {
            request.chatType = chatType;
            return this;
        }

        public Builder setType(int type) {
            request.type = type;
            return this;
        }

        public Builder setRoomId(String roomId) {
            request.roomId = roomId;
            return this;
        }

        public Builder roomId(String roomId) {
            return setRoomId(roomId);
        }

        public Builder setGroup(String group) {
            request.group = group;
            return this;
        }

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setProgress(ProgressProvider progress) {
            request.progress = progress;
            return this;
        }

        public Builder setInterval(int interval) {
            request.interval = interval;
            return this;
        }

        public Builder setMaxCache(int maxCache) {
            request.maxCache = maxCache;
            return this;
        }

        public ChatRequest build() {
            return request;
        }
    }
}
