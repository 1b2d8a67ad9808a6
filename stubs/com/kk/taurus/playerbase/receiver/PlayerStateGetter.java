// Stand-in for playerbase (com.kk.taurus.playerbase, not served): what covers read of the player.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    boolean isBuffering();
}
