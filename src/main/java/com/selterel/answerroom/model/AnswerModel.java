/*
 * Serializable bean holding one answer option's display data: its text, how many people chose it,
 * their share as a whole-number percent, and whether it is correct. Values are only stored, so the
 * percent is not derived from peopleNum here.
 */
package com.selterel.answerroom.model;

import java.io.Serializable;

/**
 * @description: 设置个人答案的model
 */
public class AnswerModel implements Serializable {
    //答案描述
    private String contentDes;
    //人数
    private int peopleNum;
    //人数百分比
    private int peoplePercent;
    //判断是否为正确答案
    private boolean isTrueAnswer = false;

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getPeoplePercent() {
        return peoplePercent;
    }

    public void setPeoplePercent(int peoplePercent) {
        this.peoplePercent = peoplePercent;
    }

    public boolean isTrueAnswer() {
        return isTrueAnswer;
    }

    public void setTrueAnswer(boolean trueAnswer) {
        isTrueAnswer = trueAnswer;
    }
}
