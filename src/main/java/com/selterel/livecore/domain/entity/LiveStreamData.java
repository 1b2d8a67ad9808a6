/*
 * Holds the stream data for one room request: the definition list, the room id, the player config
 * and the time of the request. It has only plain getters and setters, with no validation and no
 * derived values.
 */
package com.selterel.livecore.domain.entity;

import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livenet.bean.DefinitionList;

import java.util.List;

public class LiveStreamData {
    private List<DefinitionList.Definition> definitionList;
    private int roomId;
    private PlayerConfig.LzPlayerConfig lzPlayerConfig;
    /**
     * Stored exactly as the caller sets it; nothing in this class reads or compares it.
     */
    private long requestTime;

    public List<DefinitionList.Definition> getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(List<DefinitionList.Definition> definitionList) {
        this.definitionList = definitionList;
    }


    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    public PlayerConfig.LzPlayerConfig getLzPlayerConfig() {
        return lzPlayerConfig;
    }

    public void setLzPlayerConfig(PlayerConfig.LzPlayerConfig lzPlayerConfig) {
        this.lzPlayerConfig = lzPlayerConfig;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
