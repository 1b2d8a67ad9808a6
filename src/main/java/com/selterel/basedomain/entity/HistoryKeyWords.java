package com.selterel.basedomain.entity;

import com.selterel.basedomain.xutils.db.annotation.Column;
import com.selterel.basedomain.xutils.db.annotation.Id;
import com.selterel.basedomain.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A search keyword the user entered: how often, and when last.
 */
@Table(name = "HistoryKeyWords")
public class HistoryKeyWords implements Serializable {
    @Id
    private int id;
    @Column(column = "keyword")
    private String keyWord;
    @Column(column = "count")
    private int count;
    @Column(column = "last_time")
    private long lastTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
