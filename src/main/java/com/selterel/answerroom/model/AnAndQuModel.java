/*
 * Mutable, serializable holder for one quiz round: match, room and question ids, questionCd and
 * answerCd, question and answer timestamps and show times, bonus, rlCnt, the option list, the
 * right and chosen options, and display and lateness flags. It only stores values and computes or
 * checks nothing. Consistency between fields, such as rightOption against userChoiceOption and
 * isAnswerRight, is left to callers. stage, questionCd, answerCd, bonus and rlCnt are public, so
 * they can be changed directly as well as through their setters.
 */
package com.selterel.answerroom.model;

import com.selterel.livecore.ws.msg.entity.OptionBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AnAndQuModel implements Serializable{


    private int matchId;
    private int roomId;
    public int stage;
    public int questionCd;
    public int answerCd;
    private long questionTimeStamp;
    private long questionShowTime;
    private long answerTimeStamp;
    private long answerShowTime;
    public double bonus;
    public int rlCnt;
    private String title;
    private int rightOption;
    private int userChoiceOption;
    /**
     * Getter and setter pass this list reference straight through, so a change made to the list by
     * any holder shows up in the model.
     */
    private ArrayList<OptionBean> options;
    /**
     * All three flags start false and change only through their setters.
     */
    private boolean isAnswerRight = false;//回答是否正确
    private boolean isAnswerShow = false;//是否显示答案
    private boolean isQuestionShow = false;//是否显示问题

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Declared after its accessors, which Java allows; it holds 0 until set.
     */
    private int questionId;//当前问题id

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getQuestionCd() {
        return questionCd;
    }

    public void setQuestionCd(int questionCd) {
        this.questionCd = questionCd;
    }

    public int getAnswerCd() {
        return answerCd;
    }

    public void setAnswerCd(int answerCd) {
        this.answerCd = answerCd;
    }

    public long getQuestionTimeStamp() {
        return questionTimeStamp;
    }

    public void setQuestionTimeStamp(long questionTimeStamp) {
        this.questionTimeStamp = questionTimeStamp;
    }

    public long getQuestionShowTime() {
        return questionShowTime;
    }

    public void setQuestionShowTime(long questionShowTime) {
        this.questionShowTime = questionShowTime;
    }

    public long getAnswerTimeStamp() {
        return answerTimeStamp;
    }

    public void setAnswerTimeStamp(long answerTimeStamp) {
        this.answerTimeStamp = answerTimeStamp;
    }

    public long getAnswerShowTime() {
        return answerShowTime;
    }

    public void setAnswerShowTime(long answerShowTime) {
        this.answerShowTime = answerShowTime;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public int getRlCnt() {
        return rlCnt;
    }

    public void setRlCnt(int rlCnt) {
        this.rlCnt = rlCnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<OptionBean> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionBean> options) {
        this.options = options;
    }

    public int getRightOption() {
        return rightOption;
    }

    public void setRightOption(int rightOption) {
        this.rightOption = rightOption;
    }

    public int getUserChoiceOption() {
        return userChoiceOption;
    }

    public void setUserChoiceOption(int userChoiceOption) {
        this.userChoiceOption = userChoiceOption;
    }

    public boolean isAnswerRight() {
        return isAnswerRight;
    }

    public void setAnswerRight(boolean answerRight) {
        isAnswerRight = answerRight;
    }

    public boolean isAnswerShow() {
        return isAnswerShow;
    }

    public void setAnswerShow(boolean answerShow) {
        isAnswerShow = answerShow;
    }

    public boolean isQuestionShow() {
        return isQuestionShow;
    }

    public void setQuestionShow(boolean questionShow) {
        isQuestionShow = questionShow;
    }

    /**
     * Nothing here increments this count; any new value must be written through the setter.
     */
    public int getAcceptQuestionAccount() {
        return acceptQuestionAccount;
    }

    public void setAcceptQuestionAccount(int acceptQuestionAccount) {
        this.acceptQuestionAccount = acceptQuestionAccount;
    }

    private int acceptQuestionAccount = 0;//记录客户端接收多少次题目
    /**
     * Defaults to false, and only the setter changes it.
     */
    private boolean isQuestionLate = false;//题目是否出现延迟


    public boolean isQuestionLate() {
        return isQuestionLate;
    }

    public void setQuestionLate(boolean questionLate) {
        isQuestionLate = questionLate;
    }
}
