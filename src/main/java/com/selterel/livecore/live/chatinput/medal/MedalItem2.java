package com.selterel.livecore.live.chatinput.medal;

import com.selterel.livenet.bean.MedalDataList;

/**
 * One cell of the medal tab; an empty cell (no name) fills the grid up to four.
 */
public class MedalItem2 {

    private int id;
    private int type;
    private int status;
    private int level;
    private String name;

    public static MedalItem2 from(MedalDataList.Medal medal) {
        MedalItem2 item = new MedalItem2();
        item.id = medal.getId();
        item.type = medal.getType();
        item.status = medal.getStatus();
        item.level = medal.getLevel();
        item.name = medal.getName();
        return item;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getMedalName() {
        return name;
    }
}
