package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.QuizItem;
import java.util.ArrayList;

import java.io.Serializable;

public class QuizBean implements Serializable {
    private String finishtime;

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    private String gameid;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String roomid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String totalwager;

    public String getTotalwager() {
        return totalwager;
    }

    public void setTotalwager(String totalwager) {
        this.totalwager = totalwager;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private ArrayList<QuizItem> items;

    public ArrayList<QuizItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<QuizItem> items) {
        this.items = items;
    }

    /**
     * The largest wager of a quiz.
     */
    public static class Max implements Serializable {
        private String itemid;
        private String uid;
        private String username;
        private String wager;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWager() {
            return wager;
        }

        public void setWager(String wager) {
            this.wager = wager;
        }
    }

    private QuizBean.Max max;

    public QuizBean.Max getMax() {
        return max;
    }

    public void setMax(QuizBean.Max max) {
        this.max = max;
    }
}
