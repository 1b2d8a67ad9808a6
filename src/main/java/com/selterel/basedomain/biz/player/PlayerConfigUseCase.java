package com.selterel.basedomain.biz.player;

import android.content.Context;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.clean.PlayerAllConfig;

/**
 * The player configuration as the settings screen stored it: the stream mode ("SDFLV" until one is
 * chosen) and whether the fast (hardware-decoding) player is picked.
 */
public class PlayerConfigUseCase extends BasePlayerConfigUseCase {

    public static final String KEY_PLAYER_MODE = "player_mode_4.6.3";

    private final Context context;

    public PlayerConfigUseCase(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadConfig(Callback callback) {
        PlayerAllConfig config = new PlayerAllConfig();
        String mode = PreferenceHelper.getString(context, KEY_PLAYER_MODE, null);
        config.setMode(mode == null ? "SDFLV" : mode);
        config.setHardSpeed("speed".equals(com.selterel.tga.data.AppDataStore.getInstance().getPreferences().get("key_player_type", "speed")));
        if (callback != null) {
            callback.onConfigLoaded(config);
        }
    }
}
