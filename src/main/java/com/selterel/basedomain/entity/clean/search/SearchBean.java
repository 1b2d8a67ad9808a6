package com.selterel.basedomain.entity.clean.search;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private SearchLive live;

    public SearchLive getLive() {
        return live;
    }

    public void setLive(SearchLive live) {
        this.live = live;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
