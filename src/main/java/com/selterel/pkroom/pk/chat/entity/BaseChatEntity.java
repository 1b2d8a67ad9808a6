package com.selterel.pkroom.pk.chat.entity;

/**
 * Base of the PK chat records; local marks a record the client added itself.
 */
public class BaseChatEntity {

    private boolean local;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Whether this record is the broadcaster's own message and is left out; none by default.
     */
    public boolean filterSelfMsg(String broadcastUid) {
        return false;
    }
}
