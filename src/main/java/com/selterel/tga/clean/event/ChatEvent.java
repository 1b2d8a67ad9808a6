package com.selterel.tga.clean.event;

/**
 * A request to the room's chat input (show it, with a text to start from, for a room).
 */
public class ChatEvent {

    private final boolean show;
    private String text;
    private int roomId;
    private int liveType;
    private boolean showChat;

    public ChatEvent(boolean show) {
        this.show = show;
    }

    public ChatEvent(boolean show, String text) {
        this.show = show;
        this.text = text;
    }

    public boolean isShow() {
        return show;
    }

    /** The input opens with the keyboard up when the event asks to show it. */
    public boolean needShowKeyboard() {
        return show;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return text;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public boolean isShowChat() {
        return showChat;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }
}
