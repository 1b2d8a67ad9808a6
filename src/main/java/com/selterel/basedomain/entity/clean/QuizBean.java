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
}
