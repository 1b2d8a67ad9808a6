package com.selterel.livecore.live.horn.data;

import java.io.Serializable;

/**
 * A horn (loudspeaker) message of the room. type 1 shows the message, type 2 clears all pending
 * ones. A positive targetId names the room the message leads to (targetInfo describes it).
 * Filled from the room's horn messages (JSON).
 */
public class HornData implements Serializable {
    private int type;
    private String content;
    private int targetId;
    private String targetInfo;

    public int getType() {
        return type;
    }


    public String getContent() {
        return content;
    }


    public int getTargetId() {
        return targetId;
    }


    public String getTargetInfo() {
        return targetInfo;
    }

}
