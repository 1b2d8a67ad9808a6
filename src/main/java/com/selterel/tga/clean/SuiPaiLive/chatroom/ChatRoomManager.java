package com.selterel.tga.clean.SuiPaiLive.chatroom;

import com.selterel.basedomain.entity.Gifts;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a room's chat names.
 */
public class ChatRoomManager {

    private final List<Gifts> gifts = new ArrayList<>();

    public void updateGifts(List<Gifts> gifts) {
        this.gifts.clear();
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
    }

    public void release() {
        gifts.clear();
    }
}
