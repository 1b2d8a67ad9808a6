package com.selterel.basedomain.entity.clean;

import java.util.List;

import java.io.Serializable;

public class GameTypes implements Serializable {
    private List<com.selterel.basedomain.entity.clean.common.GameType> games;

    public List<com.selterel.basedomain.entity.clean.common.GameType> getGames() {
        return games;
    }

    public void setGames(List<com.selterel.basedomain.entity.clean.common.GameType> games) {
        this.games = games;
    }
}
