package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

import java.util.Map;

/**
 * A request about one room, with extra named parameters for the server.
 */
public class InviteRequest extends GiftListRequest {
    public int roomId;
    private Map<String, Object> params;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
