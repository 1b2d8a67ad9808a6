package com.selterel.playproxy.state;

/**
 * LzPlayer's play state: 0 stopped, 1 started with a source, 2 prepared/playing, 3 suspended,
 * 4 ended by a final error or finish.
 */
public class PlayState {
    private int playerstate;

    public int getplayerstate() {
        return playerstate;
    }

    public void setplayerstate(int playerstate) {
        this.playerstate = playerstate;
    }
}
