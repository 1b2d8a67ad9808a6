package com.selterel.livearch.router.share;

import androidx.fragment.app.FragmentManager;

/**
 * What a room module shares: a replay (video id, title, cover, its room, game and domain) or a
 * web page's video (description), and the screen's fragment manager.
 */
public class ShareViewParams {
    private String gameId;
    private String cover;
    private String roomId;
    private String title;
    private String videoId;
    private String domain;
    private String desc;
    private FragmentManager fragmentManager;

    public String getGameId() {
        return gameId;
    }

    public String getCover() {
        return cover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDomain() {
        return domain;
    }

    public String getDesc() {
        return desc;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public static class Builder {
        private final ShareViewParams params = new ShareViewParams();

        public Builder setGameId(String gameId) {
            params.gameId = gameId;
            return this;
        }

        public Builder setCover(String cover) {
            params.cover = cover;
            return this;
        }

        public Builder setRoomId(String roomId) {
            params.roomId = roomId;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setVideoId(String videoId) {
            params.videoId = videoId;
            return this;
        }

        public Builder setDomain(String domain) {
            params.domain = domain;
            return this;
        }

        public Builder setDesc(String desc) {
            params.desc = desc;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            params.fragmentManager = fragmentManager;
            return this;
        }

        public ShareViewParams build() {
            return params;
        }
    }
}
