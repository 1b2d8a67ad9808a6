package com.selterel.livenet.bean;

import java.io.Serializable;

/**
 * The fan medal the chat input shows beside the text: the medal, and type 1 when it is not worn.
 */
public class InputMedal implements Serializable {
    private Medal medal;
    private int type;

    public Medal getMedal() {
        return medal;
    }

    public void setMedal(Medal medal) {
        this.medal = medal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
