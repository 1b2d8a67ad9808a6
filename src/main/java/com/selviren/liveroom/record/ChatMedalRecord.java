/*
 * Pairs a medal with an int type; unlike its neighbours, it does not extend BaseRecord.
 */
package com.selviren.liveroom.record;

public class ChatMedalRecord {
    private MedalRecord medal;
    private int type;

    public MedalRecord getMedal() {
        return medal;
    }

    public void setMedal(MedalRecord medal) {
        this.medal = medal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
