/*
 * Holds the result of placing a quiz bet: chosen title, amount, item title and position, status,
 * error message and the game and user data returned with it.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.QuizBaseMyInfo;

/**
 * desc: quiz提交竞猜结果结构封装
 */


public class QuizThrowBean {
    public String throwTitle;
    public String throwAmount;

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String itemTitle;
    public int pos;
    public QuizInfo info;
    public String status;
    public String errorMsg;

    public String getThrowTitle() {
        return throwTitle;
    }

    public void setThrowTitle(String throwTitle) {
        this.throwTitle = throwTitle;
    }

    public String getThrowAmount() {
        return throwAmount;
    }

    public void setThrowAmount(String throwAmount) {
        this.throwAmount = throwAmount;
    }

    public QuizInfo getInfo() {
        return info;
    }

    public void setInfo(QuizInfo info) {
        this.info = info;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * An inner class, not static, so each QuizInfo is tied to an enclosing QuizThrowBean and
     * cannot be created on its own with new QuizInfo().
     */
    public class QuizInfo{
        private QuizBean game;
        private QuizBaseMyInfo my;

        public QuizBaseMyInfo getMy() {
            return my;
        }

        public void setMy(QuizBaseMyInfo my) {
            this.my = my;
        }

        public QuizBean getGame() {
            return game;
        }

        public void setGame(QuizBean game) {
            this.game = game;
        }
    }
}
