package com.selterel.tga.clean.event;

import java.io.Serializable;

/**
 * Travels with a jump from a list into a room and back: uuid names the list (its tab id) and
 * finish tells the list whether the room ended so it should refresh. Lists compare it with their
 * own id through equals(String).
 */
public class TabRefreshEvent implements Serializable {

    public static final String TAG = "TabRefreshEvent";

    private final String uuid;
    private boolean finish;

    public TabRefreshEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUUID() {
        return uuid;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof String) {
            return o.equals(uuid);
        }
        return o instanceof TabRefreshEvent && String.valueOf(uuid).equals(((TabRefreshEvent) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }
}
