/*
 * Pairs the medal tied to the current room with a list of further medals and a flag for automatic
 * switching. It is a plain bean with no logic and, unlike the neighboring records, does not extend
 * BaseRecord.
 */
package com.selviren.liveroom.record;

import java.util.List;

public class RoomMedalRecord {

    private MedalRecord medalCurrentRoom;
    private List<MedalRecord> medalMore;

    private boolean  isAutoChange;

    public boolean isAutoChange() {
        return isAutoChange;
    }

    public void setAutoChange(boolean autoChange) {
        isAutoChange = autoChange;
    }

    public MedalRecord getMedalCurrentRoom() {
        return medalCurrentRoom;
    }

    public void setMedalCurrentRoom(MedalRecord medalCurrentRoom) {
        this.medalCurrentRoom = medalCurrentRoom;
    }

    public List<MedalRecord> getMedalMore() {
        return medalMore;
    }

    public void setMedalMore(List<MedalRecord> medalMore) {
        this.medalMore = medalMore;
    }
}
