package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class PlaybackEntity implements Serializable {

    /** A page of a room's recorded broadcasts, and how many of the room's records are forbidden. */
    private java.util.List<PlaybackItemEntity> items;
    private int forbiddenCount;

    public java.util.List<PlaybackItemEntity> getItems() {
        return items == null ? new java.util.ArrayList<PlaybackItemEntity>() : items;
    }

    public int getForbiddenCount() {
        return forbiddenCount;
    }

    /** One recorded broadcast; at most one of a room's is recommended (shown first). */
    public static class PlaybackItemEntity implements Serializable {
        private int videoId;
        private int roomId;
        private int gameId;
        private String title;
        private String cover;
        private String domain;
        private long startTime;
        private int duration;
        private boolean recommended;

        public int getVideoId() {
            return videoId;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getGameId() {
            return gameId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDomain() {
            return domain;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getDuration() {
            return duration;
        }

        public boolean isRecommended() {
            return recommended;
        }

        public void setRecommended(boolean recommended) {
            this.recommended = recommended;
        }
    }
}
