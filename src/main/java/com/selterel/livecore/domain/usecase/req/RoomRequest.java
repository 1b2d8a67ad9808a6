package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * Names the room a request is about.
 */
public class RoomRequest extends GiftListRequest {
    public final int roomId;

    public RoomRequest(int roomId) {
        this.roomId = roomId;
    }
}
