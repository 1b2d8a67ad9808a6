package com.selterel.livearch.router.navigation;

import androidx.fragment.app.FragmentManager;

/**
 * What a share route carries: a recorded broadcast (room, game, video, its cover and title) and the
 * host it is served from; the fragment manager the share sheet may attach to.
 */
public class RouteRequest {

    private final String cover;
    private final String title;
    private final String roomId;
    private final String gameId;
    private final String videoId;
    private final String domain;
    private final FragmentManager fragmentManager;

    private RouteRequest(Builder builder) {
        cover = builder.cover;
        title = builder.title;
        roomId = builder.roomId;
        gameId = builder.gameId;
        videoId = builder.videoId;
        domain = builder.domain;
        fragmentManager = builder.fragmentManager;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDomain() {
        return domain;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public static class Builder {
        private String cover;
        private String title;
        private String roomId;
        private String gameId;
        private String videoId;
        private String domain;
        private FragmentManager fragmentManager;

        public Builder setCover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }
}
