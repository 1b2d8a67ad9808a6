/*
 * Room display modes whose constants carry their own mutable full-screen flag and game id; because
 * each enum constant is a single shared instance, a value set through one reference is seen by
 * every other user of that constant.
 */
package com.selviren.liveroom.room.instance;

public enum Mode {
    SHOW(false),
    SUIPAI(true);

    private String gameId;
    private boolean fullScreen = true;

    Mode(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean fullScreen() {
        // Only SHOW reports its stored flag; any other mode always answers true.
        return compareTo(Mode.SHOW) == 0 ? fullScreen : true;
    }

    public Mode setScreenMode(boolean fullScreen) {
        if (compareTo(Mode.SHOW) == 0) {
            this.fullScreen = fullScreen;
        } else {
            this.fullScreen = true;
        }
        return this;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isSameRoom(String roomId) {
        return gameId != null && gameId.equals(roomId);
    }

}
