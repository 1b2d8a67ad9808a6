package com.selterel.livecore.domain.usecase.player;

import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livecore.domain.entity.config.PlayerType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The player's cache settings per room, from the default player config (PlayerConfig.defJson): a
 * room listed by the special rooms takes theirs, the answer room (request type 4) the million
 * room's, any other room the game room's; the player kernel is the default player type's.
 */
public class PlayerConfigManager {

    /** Request types: any room, the answer room. */
    public static final int TYPE_ROOM = 0;
    public static final int TYPE_MILLION_ROOM = 4;

    private static PlayerConfigManager instance;

    private final JSONObject txPlayerConfig;
    private final String defaultPlayer;

    private PlayerConfigManager() {
        JSONObject tx;
        try {
            tx = new JSONObject(PlayerConfig.defJson()).getJSONObject("txPlayerConfig");
        } catch (Exception e) {
            tx = new JSONObject();
        }
        txPlayerConfig = tx;
        defaultPlayer = PlayerType.from(PlayerType.defJson()).getDefaultPlayerConfig();
    }

    public static synchronized PlayerConfigManager getInstance() {
        if (instance == null) {
            instance = new PlayerConfigManager();
        }
        return instance;
    }

    public PlayerConfig.LzPlayerConfig getPlayerConfig(int roomId, int requestType) {
        JSONObject room = txPlayerConfig.optJSONObject(requestType == TYPE_MILLION_ROOM ? "millionRoom" : "gameRoom");
        JSONObject special = txPlayerConfig.optJSONObject("specialRoom");
        JSONArray rooms = special == null ? null : special.optJSONArray("applyToRooms");
        for (int i = 0; rooms != null && i < rooms.length(); i++) {
            if (rooms.optInt(i) == roomId) {
                room = special;
            }
        }
        PlayerConfig.LzPlayerConfig config = new PlayerConfig.LzPlayerConfig();
        if (room != null) {
            config.setBAutoAdjustCacheTime(room.optBoolean("bAutoAdjustCacheTime"));
            config.setMinAutoAdjustCacheTime(room.optInt("minAutoAdjustCacheTime"));
            config.setMaxAutoAdjustCacheTime(room.optInt("maxAutoAdjustCacheTime"));
            config.setCacheTime(room.optInt("cacheTime"));
        }
        config.setDefaultPlayer(defaultPlayer);
        return config;
    }
}
