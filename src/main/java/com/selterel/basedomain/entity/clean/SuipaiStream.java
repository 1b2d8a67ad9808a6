package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.basedomain.entity.clean.common.Game;

import java.io.Serializable;

public class SuipaiStream implements Serializable {
    private Game game;

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }
    private Channel room;

    public Channel getRoom() {
        return room;
    }

    public void setRoom(Channel room) {
        this.room = room;
    }
    private String snapshot;

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }
    private String viewers;

    public String getViewers() {
        return viewers;
    }

    public void setViewers(String viewers) {
        this.viewers = viewers;
    }
}
