package com.selterel.basedomain.biz.player;

import com.selterel.basedomain.entity.clean.PlayerAllConfig;

/**
 * Loads the player configuration (stream mode, decoder) and hands it to a callback.
 */
public abstract class BasePlayerConfigUseCase {

    public interface Callback {
        void onConfigLoaded(PlayerAllConfig playerAllConfig);
    }

    public abstract void loadConfig(Callback callback);
}
