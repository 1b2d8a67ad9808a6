package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * The room whose birthday gifts are counted.
 */
public class BirthdayRequest extends GiftListRequest {
    private final int roomId;

    public BirthdayRequest(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
