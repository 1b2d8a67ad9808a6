package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class QuizMsg implements Serializable {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private QuizBaseMyInfo my;

    public QuizBaseMyInfo getMy() {
        return my;
    }

    public void setMy(QuizBaseMyInfo my) {
        this.my = my;
    }

    private boolean miss;

    public boolean isMiss() {
        return miss;
    }

    public void setMiss(boolean miss) {
        this.miss = miss;
    }
}
