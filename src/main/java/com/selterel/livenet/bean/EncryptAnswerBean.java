package com.selterel.livenet.bean;

import java.io.Serializable;

public class EncryptAnswerBean implements Serializable {
    // one answer of an answer-room match: the match (topic), the question, the room, the stage
    // (code), the option picked (choise, 99 none) and the ev token the room's join gave
    public final Object topic;
    public final Object answerId;
    public final int roomId;
    public final Object code;
    public final Object choise;
    public final String ev;

    public EncryptAnswerBean(Object topic, Object answerId, int roomId, Object code, Object choise, String ev) {
        this.topic = topic;
        this.answerId = answerId;
        this.roomId = roomId;
        this.code = code;
        this.choise = choise;
        this.ev = ev;
    }
}
