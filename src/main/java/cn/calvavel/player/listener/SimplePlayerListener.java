package cn.calvavel.player.listener;

import cn.calvavel.player.core.PlayerCallback;
import cn.calvavel.player.model.PlayerError2;

/**
 * A VideoPlayer's callback whose events do nothing until overridden; an error is handed to onError2.
 */
public class SimplePlayerListener extends PlayerCallback {

    @Override
    public void onError(PlayerError2 error) {
        onError2(error);
    }

    public void onError2(PlayerError2 error) {
    }
}
