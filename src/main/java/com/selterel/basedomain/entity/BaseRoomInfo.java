package com.selterel.basedomain.entity;

import java.io.Serializable;

public class BaseRoomInfo implements Serializable {
    private broadcast.[...]mId() id;

    public broadcast.[...]mId() getId() {
        return id;
    }

    public void setId(broadcast.[...]mId() id) {
        this.id = id;
    }

    private TextUtils.[...]tle() boardCastTitle;

    public TextUtils.[...]tle() getBoardCastTitle() {
        return boardCastTitle;
    }

    public void setBoardCastTitle(TextUtils.[...]tle() boardCastTitle) {
        this.boardCastTitle = boardCastTitle;
    }

    private TextUtils.[...]ame() gameName;

    public TextUtils.[...]ame() getGameName() {
        return gameName;
    }

    public void setGameName(TextUtils.[...]ame() gameName) {
        this.gameName = gameName;
    }

    private broadcast.[...]eId() game;

    public broadcast.[...]eId() getGame() {
        return game;
    }

    public void setGame(broadcast.[...]eId() game) {
        this.game = game;
    }
}
