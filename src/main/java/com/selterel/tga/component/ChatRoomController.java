package com.selterel.tga.component;

import android.view.View;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;

import java.util.List;

/**
 * The chat room a screen is in.
 */
public class ChatRoomController {

    /** What a room's gift panel tells the room: shown or hidden, its gifts loaded, a gift sent, a text chosen. */
    public interface GiftPanelListener {
        void onGiftPanelToggle(boolean shown);

        void onGiftListLoaded(View view, String type, List<Gifts> gifts);

        void onGiftSent(View view, Message message);

        void onText(String content);
    }

    private String roomId;

    public void joinRoom(String roomId) {
        this.roomId = roomId;
    }
}
