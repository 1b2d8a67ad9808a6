package com.selterel.tga.clean.event;

/**
 * A user's name or avatar was tapped in a room: the room opens that user's card.
 */
public class UserClickEvent {
    private final String userId;
    private final boolean fromChat;
    private final boolean stealthy;

    public UserClickEvent(String userId) {
        this(userId, false, false);
    }

    public UserClickEvent(String userId, boolean fromChat, boolean stealthy) {
        this.userId = userId;
        this.fromChat = fromChat;
        this.stealthy = stealthy;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFromChat() {
        return fromChat;
    }

    public boolean isStealthy() {
        return stealthy;
    }

    /** Whether the card offers to follow the user (not when opened from a ranking). */
    private boolean showFollow = true;
    /** Whether the card is shown at once. */
    private boolean showCard = true;

    public boolean isShowFollow() {
        return showFollow;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    // the host tab's avatar: the room's host (with its YiZhan season entity, if any)
    private boolean host;
    private com.selterel.basedomain.entity.YiZhanEntity yiZhanEntity;

    public UserClickEvent(boolean host, com.selterel.basedomain.entity.YiZhanEntity yiZhanEntity) {
        this(null, false, false);
        this.host = host;
        this.yiZhanEntity = yiZhanEntity;
    }

    public boolean isHost() {
        return host;
    }

    public com.selterel.basedomain.entity.YiZhanEntity getYiZhanEntity() {
        return yiZhanEntity;
    }
}
