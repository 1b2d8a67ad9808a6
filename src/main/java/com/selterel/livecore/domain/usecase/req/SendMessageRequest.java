package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * A chat line to send into a room.
 */
public class SendMessageRequest extends GiftListRequest {

    final String roomId;
    final String msg;

    public SendMessageRequest(String roomId, String msg) {
        this.roomId = roomId;
        this.msg = msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getMsg() {
        return msg;
    }
}
